package ch.mnc.zvv.oneapp.business.tickets

/**
 * Extension function to refresh the travellers of the selection sheet
 */
suspend fun TicketSelectionSheet.observeShop() {
    // Only triggers a refresh of the view model's travellers; nothing is collected here.
    shopViewModel.refreshTravellers()
}
