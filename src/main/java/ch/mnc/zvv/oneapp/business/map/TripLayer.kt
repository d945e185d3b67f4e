package ch.mnc.zvv.oneapp.business.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import java.lang.ref.WeakReference

/** The route lines of the shown trip; they can be hidden without being removed. */
class TripLayer {
    var mapReference: WeakReference<GoogleMap>? = null
    private val polylines = mutableListOf<Polyline>()

    /** Draws a route line on the map, if the map is still there. */
    fun add(options: PolylineOptions) {
        mapReference?.get()?.addPolyline(options)?.let { polylines += it }
    }

    fun setVisible(visible: Boolean) {
        polylines.forEach { it.isVisible = visible }
    }

    fun clear() {
        polylines.forEach { it.remove() }
        polylines.clear()
    }
}
