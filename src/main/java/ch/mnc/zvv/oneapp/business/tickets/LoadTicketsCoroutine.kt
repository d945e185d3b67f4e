package ch.mnc.zvv.oneapp.business.tickets

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R

/** Shows a loading message for [search], then resolves its didoks and publishes the matching stops. */
suspend fun TicketsViewModel.loadTickets(search: String) {
    // Set before the lookups, so the loading message appears first.
    stopTitle.value = AppUtils.getAppContext().getString(R.string.screen_ticket_lokalnetz_loading, search)
    // Stops are looked up only after the didoks for the search have loaded.
    stops.value = authRepository.getStopsByDidoks(paymentRepository.loadDidoks(search))
}
