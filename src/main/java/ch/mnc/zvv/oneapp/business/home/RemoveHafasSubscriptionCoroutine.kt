package ch.mnc.zvv.oneapp.business.home

import app.api.interceptor.ApiClient

@Suppress("NOTHING_TO_INLINE")
suspend inline fun TripSubscriptionViewModel.removeHafasSubscription(hafasSubscriptionId: String) {
    // Without a stored push id no request is made.
    val pushId = pushid ?: return
    try {
        ApiClient.api.removeHafasSubscription(
            pushId,
            mapOf("subscriptionid1" to hafasSubscriptionId),
        )
    } catch (exception: Exception) {
        ApiClient.toApiError(exception)?.message
    }
}
