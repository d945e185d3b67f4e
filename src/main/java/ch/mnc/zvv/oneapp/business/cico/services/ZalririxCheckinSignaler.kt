/*
 * Sends a check-in signal carrying the analytics token. A failed token wait is swallowed, so the
 * signal goes out with a null token, and a failed send is only logged.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.api.interceptor.ApiClient
import timber.log.Timber

internal suspend fun signalZalririxCheckin(manager: ZalririxCicoManager) {
    var token: String? = null
    try {
        token = manager.analyticsHelper.awaitReady()
    } catch (e: java.lang.Exception) {
        e.toString()
    }

    try {
        ApiClient.api.signalZalririxCheckin(
            manager.cicoSubject!!,
            token,
            "sbb"
        )
    } catch (error: java.lang.Exception) {
        Timber.e("failed to signal zalririx checkin: " + ApiClient.toApiError(error))
    }
}
