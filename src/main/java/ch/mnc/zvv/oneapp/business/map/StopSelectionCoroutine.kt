/*
 * After the map has loaded, applies a chosen stop to the activity's from and to stops according to
 * the request type, then starts a timetable load that shows the progress bar. Start and fitness
 * requests put the chosen stop first and the view model's current stop second; destination
 * requests swap the two.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.models.Stop

class StopSelectionCoroutine(
    private val activity: MapActivity,
    private val result: Pair<StopRequestType, Stop>?
) {
    suspend operator fun invoke() {
        activity.loadMapJob.join()

        // A null result, or a stop without a HAFAS id, ends without any change.
        val (requestType, stop) = result ?: return
        if (stop.hafasId != null) {
            when (requestType) {
                StopRequestType.START_TIMETABLE -> {
                    activity.fromStop = stop
                    activity.toStop = activity.stopViewModel().currentStop.value
                }
                StopRequestType.DESTINATION_TIMETABLE -> {
                    activity.fromStop = activity.stopViewModel().currentStop.value
                    activity.toStop = stop
                }
                StopRequestType.FITNESS -> {
                    activity.fromStop = stop
                    activity.toStop = activity.stopViewModel().currentStop.value
                }
                else -> {
                    // do nothing
                }
            }

            // Both stops go to the timetable view model; for request types not handled above,
            // these are the activity's earlier values.
            activity.timetableViewModel.departureStop.set(activity.fromStop)
            activity.timetableViewModel.arrivalStop.set(activity.toStop)

            // The load runs on the activity's lifecycle scope, so it stops with the activity.
            activity.launchTimetableLoad(CoroutineHelpers.launchWithLoader(
                activity.lifecycleScope,
                activity.binding?.progressBar,
                LoadTimetableContinuation(activity),
                MapActionCallback(activity, 10)), null)
        }
    }
}
