/*
 * Fetches traveller data while suspended, then stores it in observableMap.
 */
package ch.mnc.zvv.oneapp.business.timetable

suspend fun loadHeaderValue(viewModel: TimetableViewModel2) {
    viewModel.observableMap.set(viewModel.fetchTravellerData())
}
