/*
 * Merges a trip's own messages with the situations loaded for it into the view model's message
 * list. Situations are mapped into TrafficMessage items, with null channel names and link lists
 * replaced by empty values. Trip messages come first, then situations, and updateVisibility runs
 * only after the list is replaced.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.models.TripResponse
import ch.ubique.viadi.sdk.hafas.model.HafasRestHim

class LoadTripMessagesAction(
    viewModel: TrafficMessagesViewModel,
    trip: TripResponse.Trip
) {
    val viewModel: TrafficMessagesViewModel = viewModel
    val trip: TripResponse.Trip = trip

    suspend operator fun invoke() {
        // A null result counts as empty, and entries that are not HafasRestHim are dropped. A
        // failure here propagates to the caller before the list is touched.
        val situations = viewModel.loader.value.loadSituations(trip)
        val situationItems = (situations ?: emptyList()).filterIsInstance<HafasRestHim>().map { sit ->
            val viewModelLocal = viewModel
            val channels = (sit.channel ?: emptyList()).map { ch ->
                MessageChannel(
                    name = ch.name ?: "",
                    url = (ch.url ?: emptyList()).map { UrlLink(name = it.name, url = it.url) }
                )
            }
            // Situations supply no alternative start/end texts or affected products, so those stay null.
            val msg = TrafficMessage(
                messageId = sit.id,
                head = sit.head,
                text = sit.text,
                altStart = null,
                altEnd = null,
                sDate = sit.sDate,
                sTime = sit.sTime,
                eDate = sit.eDate,
                eTime = sit.eTime,
                products = sit.products,
                channel = channels,
                affectedProduct = null
            )
            TrafficMessageItem2(viewModelLocal.getApplication(), msg)
        }
        val originalItems = trip.messages.map { msg ->
            TrafficMessageItem2(
                viewModel.getApplication(),
                msg.toTrafficMessage()
            )
        }
        viewModel.messages.replaceAll(originalItems + situationItems)
        viewModel.updateVisibility()
    }
}
