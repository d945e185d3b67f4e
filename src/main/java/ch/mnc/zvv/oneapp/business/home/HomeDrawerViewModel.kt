package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.tickets.MyTicketsViewModel
import ch.mnc.zvv.oneapp.extensions.now
import ch.mnc.zvv.oneapp.models.Medium
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeDrawerViewModel(app: Application) : MyTicketsViewModel(app) {

    /**
     * `true` if there is at least one valid E-Ticket; `false` otherwise
     */
    val eTicketAvailable = ObservableBoolean(false)

    val ticketsChecked = ObservableBoolean(false)

    /**
     * The loadJob for initially loading of ticket information.
     */
    val loadJob = viewModelScope.launch { refreshETicketStatus() }

    /**
     * Waits for [loadJob] and returns `true` if there is at least 1 ticket with the [Medium.E_TICKET] that is
     * currently valid.
     */
    suspend fun awaitETicketFlag(): Boolean {
        // After the initial load completes, the flag can still change through later refreshes.
        loadJob.join()
        return eTicketAvailable.get()
    }

    /**
     * Repeats loading of the flag indicating if there are any E-Tickets or not.
     */
    suspend fun refreshETicketStatus() {
        // tickets valid now on the given medium and without SAV reference
        val hasETickets = ticketRepository.ticketDao.hasTicketsOfMedium(now().timeInMillis, Medium.E_TICKET)
        // The DAO query runs on the caller's dispatcher. Only the observable update is switched to
        // the main dispatcher.
        withContext(Dispatchers.Main) {
            eTicketAvailable.set(hasETickets)
        }
    }
}
