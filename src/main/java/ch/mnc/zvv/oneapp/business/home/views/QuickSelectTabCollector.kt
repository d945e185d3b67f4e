package ch.mnc.zvv.oneapp.business.home.views

// Asks the tickets view model's shared state to reload.
class QuickSelectTabCollector(private val homeViewModel: HomeViewModel) {
    suspend fun run() {
        val ticketState = homeViewModel.tickets.sharedTicketState
        // Runs one reload of sharedTicketState per call.
        ticketState.refreshLocation()
    }
}
