/*
 * Forwards a product load by index to the view model's shared ticket state.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

internal suspend fun loadProduct(viewModel: TicketsViewModel, index: Int) {
    viewModel.sharedTicketState.loadProduct(index)
}
