/*
 * Builds, for a given view model, a coroutine block that reports an empty result through the same
 * error-message field used for failures.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import kotlinx.coroutines.CoroutineScope

/*
 * Suspend lambda to display "no departures".
 */

val showNoDepartures: (DepartureBoardViewModel) -> suspend CoroutineScope.() -> Unit = { viewModel ->
    {
        viewModel.errorMessage.value = AppUtils.getAppContext().getString(R.string.departureboard_no_departures)
    }
}
