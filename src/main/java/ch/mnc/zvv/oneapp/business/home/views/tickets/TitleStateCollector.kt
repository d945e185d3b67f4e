/*
 * Shows each error message id from the shared ticket state as the tickets title, through
 * TitleCollector.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

suspend fun collectTitleState(viewModel: TicketsViewModel) {
    viewModel.sharedTicketState.errorMessageFlow.collect(TitleCollector(viewModel))
}
