/*
 * Resolves the current position to an address with fetchAddress(…, true) and posts it to
 * currentPositionAddress. It does nothing when no position is set.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.Service

class CurrentPositionLoader(private val viewModel: MapViewModel2) {
    suspend operator fun invoke() {
        viewModel.currentPosition.value?.let {
            try {
                val pseudoStation = viewModel.fetchAddress(it, true)
                // postValue is used because this suspend function may run off the main thread.
                viewModel.currentPositionAddress.postValue(pseudoStation)
            } catch (exc: Exception) {
                Service.getError(exc)
            }
        }
    }
}
