/*
 * Finds the next trip using the timetable service's via list and arrival flag, then refreshes the
 * summary.
 */
package ch.mnc.zvv.oneapp.business.tickets

suspend fun loadTimetableSummary(activity: TimetableTicketSummaryActivity) {
    // With no timetable service, the via list is null and the search defaults to departure.
    activity.viewModel.findNextTrip(activity.timetableService?.viaList, activity.timetableService?.searchForArrival ?: false) {
        refreshTimetableSummary(activity)
    }
}
