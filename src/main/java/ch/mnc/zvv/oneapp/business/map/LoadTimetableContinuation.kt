package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel

/**
 * The cast throws ClassCastException unless the lazy value is a TimetableViewModel.
 */
private suspend fun MapActivity.loadTimetableContinuation(): Unit {
    (timetableViewModel as TimetableViewModel).loadTrips(null)
}
