/*
 * Forwards map clicks to the activity's view model for action 0, or otherwise to a target lambda
 * that takes the clicked position.
 */
package ch.mnc.zvv.oneapp.business.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

class MapClickHandler(private val target: Any, private val action: Int) : GoogleMap.OnMapClickListener {
    override fun onMapClick(lng: LatLng) {
        when (action) {
            0 -> (target as MapActivity).viewModel.onMapClick(lng)
            else -> @Suppress("UNCHECKED_CAST") (target as (LatLng) -> Unit)(lng)
        }
    }
}
