/*
 * Sets a prepared icon on a marker; a null marker is left as is.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker

class MarkerIconUpdater(
    private val marker: Marker?,
    private val icon: BitmapDescriptor
) {
    fun update() {
        marker?.setIcon(icon)
    }
}
