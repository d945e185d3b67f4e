/*
 * Applies an already fetched journey detail response by running JourneyDetailUpdater on the main
 * thread. If the update throws, the error goes to Service.getError and ShowErrorMessage sets the
 * error text. In every case the loading flag is cleared afterwards.
 */
package ch.mnc.zvv.oneapp.business.map

import android.app.Application
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.api.hafas.Service
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JourneyDetailLoader(
    private val viewModel: JourneyDetailViewModel,
    private val journeyDetailResponse: JourneyDetailResponse,
    private val application: Application
) {
    suspend operator fun invoke() {
        try {
            try {
                viewModel.sessionManager
                withContext(Dispatchers.Main) {
                    JourneyDetailUpdater(viewModel, journeyDetailResponse, application).invoke()
                }
            } catch (exception: Exception) {
                Service.getError(exception)
                viewModel.sessionManager
                withContext(Dispatchers.Main) {
                    ShowErrorMessage(viewModel).invoke()
                }
            }
        } finally {
            // This sits in finally, so it also runs on cancellation and on throwables that the
            // inner catch does not handle.
            viewModel.loadingVisible.set(false)
        }
    }
}
