/*
 * Resolves a tapped map position with fetchAddress(…, false) and posts it to tappedAddress. On
 * failure it reports through Service.getError and leaves tappedAddress unchanged.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.Service
import com.google.android.gms.maps.model.LatLng

class TappedPositionLoader(private val viewModel: MapViewModel2, private val position: LatLng) {
    suspend operator fun invoke() {
        try {
            val pseudoStation = viewModel.fetchAddress(position, false)
            viewModel.tappedAddress.postValue(pseudoStation)

        } catch (exc: Exception) {
            Service.getError(exc)
        }
    }
}
