/*
 * Builds, for a given view model, a coroutine block that puts a string resource into its error
 * message.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import app.context.AppUtils
import kotlinx.coroutines.CoroutineScope

/*
 * Suspend lambda to display error message.
 */
val showErrorMessage: (DepartureBoardViewModel) -> suspend CoroutineScope.() -> Unit = { viewModel ->
    {
        viewModel.errorMessage.value = AppUtils.getAppContext().getString(2131952340)

    }
}
