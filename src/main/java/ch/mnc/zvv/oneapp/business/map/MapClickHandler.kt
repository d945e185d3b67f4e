@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch.mnc.zvv.oneapp.business.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapClickListeners as j_2

/**
 * Action 0 sends clicks to MapActivity's view model. Any other action sends them to the j_2
 * target.
 */
class MapClickHandler(private val target: Any, private val action: Int) : GoogleMap.OnMapClickListener {
    override fun onMapClick(lng: LatLng) {
        when (action) {
            0 -> (target as MapActivity).viewModel.onMapClick(lng)
            else -> (target as j_2).onMapClick(lng)
        }
    }
}
