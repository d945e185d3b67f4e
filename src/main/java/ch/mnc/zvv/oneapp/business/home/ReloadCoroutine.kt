/*
 * Reloads by re-running the view model's departure state update.
 */
package ch.mnc.zvv.oneapp.business.home

suspend fun DepartureBoardSearchActivity.reload() {
    viewModel.updateDepartureState()
}
