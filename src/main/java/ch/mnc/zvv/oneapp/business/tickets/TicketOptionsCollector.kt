package ch.mnc.zvv.oneapp.business.tickets

// Collects the view model's ticket options for as long as the calling coroutine is active.
internal suspend fun TimetableTicketOptionsActivity.collectTicketOptions() {
    viewModel.ticketOptions.collect { ticketSets ->
        val singleAdapter = singleTicketsAdapter
        val multiAdapter = multiTicketsAdapter
        // Each emission replaces both lists, so single and multi tickets always come from one set.
        singleAdapter.submitList(ticketSets.singleTickets)
        multiAdapter.submitList(ticketSets.multiTickets)
    }
}
