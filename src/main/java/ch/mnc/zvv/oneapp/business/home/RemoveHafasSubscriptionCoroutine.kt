package ch.mnc.zvv.oneapp.business.home

import app.api.interceptor.ApiClient
import kotlinx.coroutines.CancellationException
import timber.log.Timber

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
        // The caller runs this in the app scope, where a thrown error would end the app: only
        // cancellation is rethrown, a failed request is logged.
        if (exception is CancellationException) throw exception
        Timber.w(exception, "HAFAS subscription removal failed: %s", ApiClient.toApiError(exception)?.message)
    }
}
