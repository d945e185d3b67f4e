/*
 * Click handler that opens AddCommuterRouteSheet for one leg of the route. It seeds the sheet from
 * the current time and duration states, picks the title and a ViewModelTimeHandler by mode, and
 * shows the sheet on the hosting activity's fragment manager. If the context does not resolve to a
 * FragmentActivity, nothing is shown.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import android.content.Context
import androidx.compose.runtime.MutableState
import ch.mnc.zvv.oneapp.R
import androidx.fragment.app.FragmentActivity
import utils.findActivity
import java.time.LocalTime

/**
 * Opens the time picker sheet. Mode 0 edits the "to" time (default 06:00),
 * any other mode the "from" time (default 17:00).
 */
class TimePickerAction(
    private val timeState: MutableState<LocalTime?>,
    private val durationState: MutableState<Long?>,
    private val viewModel: AddRouteViewModel,
    private val context: Context,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        val initialTime =
            timeState.value ?: if (mode == 0) LocalTime.of(6, 0) else LocalTime.of(17, 0)

        // A null duration state starts the sheet at 60.
        val initialDuration = durationState.value ?: 60L


        // The modes cross over: mode 0 saves through handler mode 2 (return departure and
        // duration), and other modes save through handler mode 1 (outward).
        val callback: (LocalTime, Long) -> Unit =
            if (mode == 0) {
                ViewModelTimeHandler(viewModel, 2)
            } else {
                ViewModelTimeHandler(viewModel, 1)
            }

        val fragment = AddCommuterRouteSheet(
            initialTime = initialTime ?: LocalTime.of(6, 0),
            initialDuration = initialDuration,
            titleRes = if (mode == 0) {
                R.string.add_route_title_add_dialog_to
            } else {
                R.string.add_route_title_add_dialog_from
            },
            onSaveSelection = callback
        )


        (context.findActivity() as? FragmentActivity)?.supportFragmentManager?.let { fm ->
            fragment.show(fm, fragment.tag)
        }
    }
}
