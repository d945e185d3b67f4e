/*
 * Suspends until the shared state emits a selected stop, then reports it to the view model.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import kotlinx.coroutines.flow.first

internal suspend fun stopFlow(viewModel: TicketsViewModel) {
    viewModel.onStopSelected(viewModel, viewModel.sharedTicketState.selectedStopFlow.first())
}
