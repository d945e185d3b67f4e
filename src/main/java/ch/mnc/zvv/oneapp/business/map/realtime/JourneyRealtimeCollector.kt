/*
 * Turns each position from a journey's realtime flow into a map marker on the given
 * RealtimeViewModel. Each non-null position gets an icon built from the journey's product colours
 * and name. It is passed to updateMarker under an id derived from a leg spanning the journey's
 * first and last stop, so every emission for one journey uses the same marker id.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.models.TripResponse

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.FlowCollector

class JourneyRealtimeCollector(
    private val journeyDetail: JourneyDetailResponse,
    private val layer: RealtimeViewModel
) : FlowCollector<LatLng?> {

    override suspend fun emit(value: LatLng?) {
        // A null position or a journey without stops is ignored; the stops check keeps first() and
        // last() below from throwing NoSuchElementException.
        value?.takeIf { journeyDetail.stops.isNotEmpty() }?.let { pos ->
            val icon = MarkerManager.getRealtimeIcon(
                lineName = journeyDetail.product.transportName,
                backgroundColor = journeyDetail.product.realtimeBackground,
                textColor = journeyDetail.product.transportNameColor
            )
            layer.updateMarker(
                position = pos,
                icon = icon,
                markerId = TripResponse.Leg(
                    origin = journeyDetail.stops.first(),
                    destination = journeyDetail.stops.last(),
                    type = TripResponse.LegType.JNY
                ).getStringId()
            )
        }
    }
}
