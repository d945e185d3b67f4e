/*
 * Feeds the view model's map state into StopFlowCollector for as long as that flow keeps emitting.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

internal class StopCollectionCoroutine(
    private val viewModel: TimetableEventsViewModel
) {
    suspend fun run() {
        viewModel.mapState.collect(StopFlowCollector(viewModel))
    }
}
