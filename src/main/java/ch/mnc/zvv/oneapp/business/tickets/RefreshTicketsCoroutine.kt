/*
 * Refreshes the selection view model's travellers and does nothing else.
 */
package ch.mnc.zvv.oneapp.business.tickets

suspend fun refreshTickets(viewModel: TravellerSelectionViewModel2) {
    viewModel.refreshTravellers()
}
