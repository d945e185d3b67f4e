/*
 * Holds the view model for one ticket at position index of a multicard. validityState starts from
 * the ticket's state, or null without a ticket. Init starts ValidityStateUpdater, which keeps
 * refreshing that state while viewModelScope lives.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.ValidityState
import kotlinx.coroutines.launch

class MulticardTicketViewModel(
    application: Application,
    val multicard: Multicard,
    val index: Int,
    val ticket: Ticket?
) : UserViewModel(application) {
    val validityState: ObservableField<ValidityState?> = ObservableField<ValidityState?>(ticket?.validityState)

    init {
        viewModelScope.launch {
            // this@ is needed because inside launch, this refers to the CoroutineScope.
            ValidityStateUpdater(this@MulticardTicketViewModel).run()
        }
    }

}
