/*
 * Reacts to a value passed as a plain function on a HomeDrawerView. Mode 0 takes a ticket list,
 * refreshes the pager pages and repositions the pager. Any other mode takes a selected ticket id
 * and scrolls to it.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Ticket

class HomeDrawerCallback : (Any?) -> Unit {
    // 0 handles the ticket list, any other value the selected ticket id
    private val mode: Int
    private val drawerView: HomeDrawerView

    constructor(homeDrawerView: HomeDrawerView, mode: Int) {
        this.mode = mode
        this.drawerView = homeDrawerView
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val tickets = p1 as List<Ticket>?
                val adapter = drawerView.adapter
                // A null list throws only when an adapter is set; with no adapter the size falls
                // to 0 and nothing else runs.
                adapter?.updateTickets(tickets!!, true)
                // The count includes the trailing add-ticket page, so more than one page means at
                // least one ticket.
                val size = adapter?.items?.size ?: 0
                if (size > 1) {
                    if (drawerView.viewModel.selectedTicketId.value == null) {
                        // jump to the second page and back to the first without animation
                        drawerView.binding?.pager?.setCurrentItem(1, false)
                        drawerView.binding?.pager?.setCurrentItem(0, false)
                    } else {
                        drawerView.scrollToSelectedTicket()
                    }
                }
            }
            else -> {
                val selectedId = p1 as String?
                if (selectedId != null) {
                    drawerView.scrollToSelectedTicket()
                }
            }
        }
    }
}
