/*
 * Pushes fetched results into the view model: the subscription list goes to `owner.loading` and
 * the possibly null message list to `owner.messageList`.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.models.TripResponse

class ApplyTrafficUpdates(
    private val owner: TrafficLinesViewModel,
    private val subs: List<HafasSubscriptionResponse.HafasSubscription?>,
    private val messages: TripResponse.MessageList?
) {
    suspend fun invoke() {
        owner.loading.value = subs
        owner.messageList.value = messages
    }
}
