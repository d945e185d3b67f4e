/*
 * Serves a trip activity as both its swipe-to-refresh listener and its activity-result callback. A
 * returned result restarts the trip order with the activity's stops. A refresh reruns
 * LoadReconCoroutine.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.launchTripOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import kotlinx.coroutines.launch

class TimetableResultListener(val activity: TimetableTripActivity) : SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult> {

    /** Starts the trip order again once a trip is loaded; the result itself is not evaluated. */
    override fun onActivityResult(result: ActivityResult) {
        // Nothing happens while no trip is loaded; viaStop is passed on as refundRidePartOf.
        activity.trip?.let { trip ->
            activity.launchTripOrder(
                activity.originStop,
                activity.destinationStop,
                trip,
                SaleFunnel.Timetable,
                refundRidePartOf = activity.viaStop
            )
        }
    }

    /** swipe to refresh */
    override fun onRefresh() {
        // Launched in the activity's lifecycleScope, so the reload is cancelled when the activity
        // is destroyed.
        activity.lifecycleScope.launch(CoroutineHelpers.mainContext) {
            ch.mnc.zvv.oneapp.business.timetable.LoadReconCoroutine(activity).run()
        }
    }
}
