/*
 * Stores the options in the view model and as Gson JSON, then refreshes the departures so they use
 * the new options.
 */
package ch.mnc.zvv.oneapp.business.home

import com.google.gson.Gson

suspend fun DepartureBoardSearchActivity.saveOptions(options: DepartureOptions) {
    viewModel.departureOptions.set(options)
    DepartureOptions.savedDepartureOptions = Gson().toJson(options)
    viewModel.updateDepartureState()
}
