/*
 * Fetches the kickback summary for eventDate; a null token is sent as an empty string.
 */
package ch.mnc.zvv.oneapp.helpers

import app.api.interceptor.ApiClient

suspend fun kickbackSummaryFetch(
    firebaseAuthToken: String?,
    eventDate: String,
) = ApiClient.instance.api.getKickbackSummary(
    firebaseAuthToken ?: "",
    eventDate,
    "sbb"
)
