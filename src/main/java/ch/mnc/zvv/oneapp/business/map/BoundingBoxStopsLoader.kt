/*
 * Fetches the stops inside a map bounding box from the hafas repository, converts them, and hands
 * them to StopsAddLoader. The repository call runs on the caller's dispatcher, and only the
 * hand-off switches to Dispatchers.Main.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BoundingBoxStopsLoader(private val viewModel: MapViewModel2, private val boundingBox: LatLngBounds) {
    suspend operator fun invoke() {
        try {
            val boundingBoxResponse =
                viewModel.hafasRepository.getBoundingBox(boundingBox)

            // A null element list ends the call without adding anything, and elements whose
            // stopLocation is null are skipped before conversion.
            boundingBoxResponse.elements?.let { elements ->
                val stops = elements.mapNotNull { it.stopLocation }.map { stopLocation ->
                    stopFromStopLocation(stopLocation)
                }

                viewModel.sessionManager
                // withContext suspends this coroutine until StopsAddLoader has finished on the
                // main thread.
                withContext(Dispatchers.Main) {
                    StopsAddLoader(viewModel, stops).invoke()
                }
            }
        } catch (error: Exception) {
            Service.getError(error)

            viewModel.sessionManager
            withContext(Dispatchers.Main) {
                ShowSuccessMessage(viewModel).invoke()
            }
        }
    }
}
