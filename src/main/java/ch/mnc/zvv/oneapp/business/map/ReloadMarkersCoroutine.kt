/*
 * Wraps one marker reload so that the stop manager loads stops for the given bounds.
 */
package ch.mnc.zvv.oneapp.business.map

import com.google.android.gms.maps.model.LatLngBounds

class ReloadMarkersCoroutine(private val markerManager: StopMarkerManager, private val latLng: LatLngBounds) {
    suspend operator fun invoke() {
        markerManager.loadStops(latLng)
    }
}
