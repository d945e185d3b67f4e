/*
 * Holds item state for one ticket of a multicard at a given position. The validity shown starts
 * from the ticket and is set again each time the repository's ticket flow for the card's access
 * token emits, for as long as the view model scope lives.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import kotlinx.coroutines.launch

class MulticardTicketItemViewModel(application: Application, val multicard: Multicard, val index: Int, ticket: Ticket?) : AbstractViewModel(application) {
    val ticket = ticket
    val validityState = ObservableField(ticket?.validityState)

    init {
        viewModelScope.launch {
            ticketRepository.getMulticardTicketsFlow(multicard.transactionAccessToken).asFlow().collect {
                // This rereads the same ticket object rather than the emitted value, so only
                // changes made to that object show up. With a null ticket the field stays null.
                validityState.set(ticket?.validityState)
            }
        }
    }
}
