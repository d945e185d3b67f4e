/*
 * Loads a connection from the activity's trip repository, stores its first trip on the activity
 * and then adds the trip fragment. A failure other than cancellation is shown as a long toast. The
 * swipe-refresh indicator is cleared after success or after a handled failure. Cancellation skips
 * that step because it is rethrown.
 */
package ch.mnc.zvv.oneapp.business.timetable

import app.databinding.SwipeRefreshBindingBase
import android.widget.Toast
import ch.mnc.zvv.oneapp.api.hafas.Service
import kotlin.coroutines.cancellation.CancellationException

class LoadReconCoroutine(
    private val activity: TimetableTripActivity
) {
    suspend fun run() {
        try {
            val repo = activity.tripRepository
            // Traveller details are only sent when prices are enabled in the timetable options
            val recon = repo.getRecon(
                birthdate = if (TimetableOptions.loadTimetableOptions().optionsPrice) activity.traveller?.birthdate else null,
                hasHalfFare = if (TimetableOptions.loadTimetableOptions().optionsPrice) activity.traveller?.hasHalfFare else null,
                ctx = activity.ctxRecon,
                via = activity.viaStop?.didok?.toString()
            )

            // With no trips, activity.trip keeps its earlier value and addTripFragment still runs.
            recon.trips.firstOrNull()?.let { trip ->
                trip.manageCurrentPosition(activity.originStop.isCurrentLocation, activity.destinationStop.isCurrentLocation)
                activity.trip = trip
            }

            activity.addTripFragment()
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate, because the general Exception
            // handler below would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            Toast.makeText(activity, Service.getError(e).errorText, Toast.LENGTH_LONG).show()
        }

        (activity.binding as SwipeRefreshBindingBase?)?.swipeRefresh?.isRefreshing = false
    }
}
