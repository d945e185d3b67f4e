package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * Builds one trip's message list: the trip's own messages first, then the situations loaded for
 * it.
 */
class LoadTripMessagesAction(
    viewModel: TrafficMessagesViewModel,
    trip: TripResponse.Trip
) {
    val viewModel: TrafficMessagesViewModel = viewModel
    val trip: TripResponse.Trip = trip

    suspend operator fun invoke() {
        val situations = viewModel.loader.loadSituations(trip)
        val situationItems = (situations ?: emptyList()).map { sit ->
            val viewModelLocal = viewModel
            // A null channel list gives a message with no channels.
            val channels = (sit.channel ?: emptyList()).map { ch ->
                MessageChannel(
                    name = ch.name,
                    url = ch.url.map { UrlLink(name = it.name, url = it.url) }
                )
            }
            // Situations supply no from/to or type, so those stay empty and null.
            val msg = TrafficMessage(
                objId = sit.id,
                subject = sit.head,
                text = sit.text,
                from = "",
                to = "",
                valid_from = sit.sDate,
                t_from = sit.sTime,
                valid_to = sit.eDate,
                t_to = sit.eTime,
                products = sit.products,
                channels = channels,
                messageType = null
            )
            TrafficMessageItem2(viewModelLocal.getApplication(), msg)
        }
        val originalItems = trip.messages.map { msg ->
            TrafficMessageItem2(
                viewModel.getApplication(),
                TrafficMessageMapper.toTrafficMessage(msg)
            )
        }
        // Replaces the whole list, so earlier items never survive a reload.
        viewModel.messages.replaceAll(originalItems + situationItems)
        viewModel.updateVisibility()
    }
}
