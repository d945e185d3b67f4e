package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.MobilityStation
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.CoroutineScope

/**
 * The sharing stations (bikes, scooters, cars) on the map, shown while the mobility preference is
 * on. No sharing-station source is in the app (no endpoint; MobilityStation has no position), so a
 * load only drops the markers of the last region.
 */
class MobilityStationLayer(scope: CoroutineScope) : StopMarkerManager(scope) {
    override val minZoom: Float
        get() = 13f

    override fun getMarkerIcon(stop: Identifiable, selected: Boolean): Int = R.drawable.ic_available_mobility_station

    override suspend fun loadStops(bounds: LatLngBounds) = clearMarkers(false)

    override fun onMarkerSelected(marker: Identifiable) = Unit

    /** The station of a tapped marker, which is selected; null when the marker isn't one of this layer's. */
    fun itemFor(marker: Marker): MobilityStation? = selectMarker(marker) as? MobilityStation
}
