/*
 * Suspending wrapper that asks the given view model to refresh its travellers.
 */
package ch.mnc.zvv.oneapp.business.tickets

private suspend fun refreshTicketTravellers(viewModel: TravellerSelectionViewModel2) {
    viewModel.refreshTravellers()
}
