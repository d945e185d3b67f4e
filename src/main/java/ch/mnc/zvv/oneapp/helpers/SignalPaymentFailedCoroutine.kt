package ch.mnc.zvv.oneapp.helpers

import app.api.interceptor.ApiClient

/**
 * Signals a failed payment to the backend
 */
suspend fun signalPaymentFailedCoroutine(transactionUid: Int, transactionAccessToken: String) {
    // Best effort: every Exception, cancellation included, is swallowed here.
    try {
        ApiClient.api.signalPaymentFailed(transactionUid, transactionAccessToken)
    } catch (e: Exception) {
        // Errors are ignored
    }
}
