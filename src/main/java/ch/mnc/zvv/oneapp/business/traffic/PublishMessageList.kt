/*
 * Stores the means-of-transport search result in `owner.subscriptions`; `FetchTrafficData` calls
 * it on the main dispatcher.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.models.TripResponse

class PublishMessageList(
    private val owner: TrafficLinesViewModel,
    private val messages: TripResponse.MessageList
) {
    suspend fun invoke() {
        owner.subscriptions.value = messages
    }
}
