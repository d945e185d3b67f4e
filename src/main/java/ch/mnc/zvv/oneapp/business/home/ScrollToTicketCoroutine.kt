/*
 * Filters all stored tickets down to those matching the given uuid and passes that list to the
 * drawer's pager adapter. Does nothing when the adapter is null.
 */
package ch.mnc.zvv.oneapp.business.home

class ScrollToTicketCoroutine(private val drawerView: HomeDrawerView, private val ticketUuidToScroll: String) {
    suspend fun run() {
            val ticketSectionAdapter = drawerView.pagerAdapter ?: return

            drawerView.viewModel.preferencesRepository
                    .getAllTickets()
                    .filter { it.uuid == ticketUuidToScroll }
                    .apply {
                        ticketSectionAdapter.updateTickets(this, false)
                    }
    }
}
