package ch.mnc.zvv.oneapp.business.home.views.tickets

suspend fun startLoadingState(viewModel: TicketsViewModel) {
    // Stop loading is left to the shared ticket state; nothing is emitted here.
    viewModel.sharedTicketState.loadStops()
}

/**
 * Reloads the main traveller and the user mode (a login or logout may have happened on another
 * screen meanwhile), then loads the nearby stops while the tickets tab is resumed; the lifecycle
 * observer cancels it.
 */
internal suspend fun refreshWhileResumed(viewModel: TicketsViewModel) {
    collectTravellerName(viewModel)
    collectAnonymousMode(viewModel)
    startLoadingState(viewModel)
}
