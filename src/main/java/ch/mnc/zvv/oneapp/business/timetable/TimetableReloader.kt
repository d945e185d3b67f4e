/*
 * Reloads trips from scratch by clearing seenTripContexts before calling loadTrips(null).
 */
package ch.mnc.zvv.oneapp.business.timetable

class TimetableReloader(private val viewModel: TimetableViewModel) {

    suspend fun reload() {
        viewModel.seenTripContexts.clear()
        viewModel.loadTrips(null)
    }
}
