package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The cast throws ClassCastException unless the lazy value is a TimetableViewModel.
 */
private suspend fun MapActivity.loadTimetableContinuation(): Unit {
    timetableViewModel.loadTrips(null)
}

/** The timetable load of the map's itinerary, as the block launchWithLoader runs. */
fun LoadTimetableContinuation(activity: MapActivity): suspend CoroutineScope.() -> Any? = { activity.loadTimetableContinuation() }
