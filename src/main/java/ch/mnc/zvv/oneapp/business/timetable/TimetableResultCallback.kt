/*
 * Feeds activity results back into the timetable screen, and the kind given at construction picks
 * the branch. Stop picks go to onStopSelected along with the matching view model stop field. The
 * order branch reads both stops and the trip from the launching intent. Edited options are saved
 * in a coroutine bound to the activity's lifecycle.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.os.Build

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import ch.mnc.zvv.oneapp.extensions.launchTripOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse

// Shared result callback of the activity: kinds 0-2 receive a picked stop (from, to, via),
// kind 3 starts the trip order, any other kind receives edited timetable options.
class TimetableResultCallback(
    private val activity: TimetableActivity,
    private val kind: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // A null result, such as a cancelled pick, leaves the stop unchanged.
            0 -> (result as Stop?)?.let { activity.onStopSelected(it, activity.viewModel.fromStop) }

            1 -> (result as Stop?)?.let { activity.onStopSelected(it, activity.viewModel.toStop) }

            2 -> (result as Stop?)?.let { activity.onStopSelected(it, activity.viewModel.viaStop) }

            3 -> {
                // From and to stops must both be set when this kind fires, or the !! throws.
                val from = activity.viewModel.fromStop.get()!!
                val to = activity.viewModel.toStop.get()!!
                val extras = activity.intent.extras
                val trip = extras?.let {
                    if (Build.VERSION.SDK_INT < 33) it.getParcelable<TripResponse.Trip>("BUNDLE_TRIP") else it.getTrip()
                }
                // The intent extras must carry the trip under BUNDLE_TRIP, or trip!! throws; the
                // via stop may be null.
                activity.launchTripOrder(
                    from,
                    to,
                    trip!!,
                    SaleFunnel.Timetable,
                    activity.viewModel.timetableOptions,
                    activity.viewModel.viaStop.get()
                )
            }

            else -> {
                val activityResult = result as ActivityResult
                // Any other result code, such as a back press, saves nothing.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data

                    val options =
                        if (Build.VERSION.SDK_INT < 33) data?.getParcelableExtra<TimetableOptions>("timetable_options") else data?.getTimetableOptions()

                    // Saving suspends, so it runs in the activity's lifecycle scope and is
                    // cancelled with it.
                    options?.let { activity.lifecycleScope.launch { saveTimetableOptions(activity, it) } }
                }
            }
        }
    }
}
