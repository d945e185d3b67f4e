/*
 * Starts a new trip search from the activity, with no paging context.
 */
package ch.mnc.zvv.oneapp.business.timetable

internal suspend fun TimetableActivity.TimetableLoadTripsContinuation() {
    timetableViewModel.loadTrips(null)
}
