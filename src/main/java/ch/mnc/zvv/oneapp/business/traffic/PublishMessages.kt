/*
 * Stores the `getHimSearch` result in `owner.lines`; `FetchTrafficData` calls it on the main
 * dispatcher.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.models.TripResponse

class PublishMessages(
    private val owner: TrafficLinesViewModel,
    private val messages: TripResponse.MessageList
) {
    suspend fun invoke() {
        owner.lines.value = messages
    }
}
