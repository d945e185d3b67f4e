/*
 * Applies changed timetable options, persists them as JSON, and then either reloads trips or only
 * updates the via flag.
 */
package ch.mnc.zvv.oneapp.business.timetable

import com.google.gson.Gson

/**
 * Applies and stores [options], reloading the trips when needed.
 */
suspend fun TimetableActivity.saveTimetableOptions(options: TimetableOptions) {
    val viewModel = this.timetableViewModel
    val observable = viewModel.optionsObservable
    if (options != observable.get()) {
        val oldOptions = observable.get()
        observable.set(options)
        TimetableOptions.savedTimetableOptions = Gson().toJson(options)

        // When the options differ only in the first copy argument, trips reload only if the new
        // value is true and a via stop is set; any other difference reloads.
        if (options.copy(true) != oldOptions && (options.copy(false) != oldOptions || viewModel.viaStop.get() != null)) {
            viewModel.seenTripContexts.clear()
            viewModel.loadTrips(null)
        } else {
            viewModel.viaEnabled.set(options.optionsVia)
            viewModel.retryAvailable.value = true
        }
    }
}
