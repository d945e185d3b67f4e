package ch.mnc.zvv.oneapp.business.map

import kotlinx.coroutines.CoroutineScope

private suspend fun MapActivity.loadTimetableContinuation(): Unit {
    timetableViewModel.loadTrips(null)
}

/** The timetable load of the map's itinerary, as the block launchWithLoader runs. */
fun LoadTimetableContinuation(activity: MapActivity): suspend CoroutineScope.() -> Any? = { activity.loadTimetableContinuation() }
