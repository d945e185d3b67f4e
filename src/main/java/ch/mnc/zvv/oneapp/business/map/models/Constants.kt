package ch.mnc.zvv.oneapp.business.map.models

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/** Fixed values of the map screen. */
object Constants {
    /** The camera target stays inside Switzerland (south-west and north-east corners). */
    val SWITZERLAND_BOUNDS = LatLngBounds(LatLng(45.81, 5.95), LatLng(47.81, 10.50))
}
