/*
 * Handles an API error for profile settings: on the initial load it switches to the main
 * dispatcher to mark the view model loaded, and always returns true.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.api.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Objects

class ApiErrorHandlerCoroutine(private val initial: Boolean, private val viewModel: ProfileSettingsViewModel) {
    suspend fun run(errorCode: ApiError): Boolean {
        if (initial) {
            viewModel.dispatchers
            withContext(Dispatchers.Main) {
                SetLoadedFlagCoroutine(viewModel).run()
            }
        } else {
            Objects.toString(errorCode)
        }

        return true
    }
}
