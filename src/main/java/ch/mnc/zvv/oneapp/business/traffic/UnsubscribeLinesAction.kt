/*
 * Removes the listed entries under subscriptionId through the API, marking the view model as
 * resetting first and reporting success through a shared BooleanRef. On failure the error dialog
 * is shown, and success is left as the caller set it.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import kotlinx.coroutines.withContext
import app.api.interceptor.ApiClient

class UnsubscribeLinesAction(
    fragment: TrafficTransportLinesSubscriptionFragment,
    subscriptionsToUnsubscribe: List<String>,
    subscriptionId: String,
    success: kotlin.jvm.internal.Ref.BooleanRef
) {
    private val fragment: TrafficTransportLinesSubscriptionFragment = fragment
    private val subscriptionsToUnsubscribe: List<String> = subscriptionsToUnsubscribe
    private val subscriptionId: String = subscriptionId
    private val success: kotlin.jvm.internal.Ref.BooleanRef = success

    suspend operator fun invoke() {
        fragment.viewModel.isResetting.set(true)
        val params = LinkedHashMap<String, String>()
        // Keys are numbered from 1 in list order: [a, b] yields subscriptionid1=a and
        // subscriptionid2=b, and an empty list sends no such keys.
        var index = 1
        for (string in subscriptionsToUnsubscribe) {
            params.put("subscriptionid" + index, string)
            index += 1
        }
        try {
            ApiClient.getApi().removeHafasSubscription(subscriptionId, params)
            success.element = true
        } catch (exc: java.lang.Exception) {
            withContext(CoroutineHelpers.ioContext) {
                ShowErrorDialogAction(fragment, exc).invoke()
            }
        }
    }
}
