/*
 * Asks the activity's view model to refresh its departure state, suspending until that finishes.
 */
package ch.mnc.zvv.oneapp.business.home

class DepartureBoardSearchRunner(private val activity: DepartureBoardSearchActivity) {

    suspend fun run() {
        activity.viewModel.updateDepartureState()
    }

}
