package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.helpers.TicketsAddedEvent
import ch.mnc.zvv.oneapp.models.Ticket
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import database.TicketDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

class TicketRepository (
    val ticketDao: TicketDao
) {

    suspend fun getAllTickets() = ticketDao.getAllTickets()

    suspend fun allTickets() = getAllTickets()

    suspend fun getTicketById(id: String) = ticketDao.getById(id)

    /**
     * The caller stays suspended for the one-second delay. One event is posted per batch, even for
     * an empty list.
     */
    suspend fun addTickets(ticket: List<Ticket>) {
        ticketDao.insertTickets(ticket)
        ticket.mapNotNull { it.multicardTransactionAccessToken }.distinct().forEach { refreshMulticardTickets(it) }

        // Notify listeners after the new tickets have been saved, following a short delay.
        delay(1000)

        EventBus.getDefault().post(TicketsAddedEvent())
    }

    suspend fun addTicket(ticket: Ticket) {
        ticketDao.insertTicket(ticket)
        ticket.multicardTransactionAccessToken?.let { refreshMulticardTickets(it) }

        // Notify listeners after the new ticket has been saved, following a short delay.
        delay(1000)

        EventBus.getDefault().post(TicketsAddedEvent())
    }

    private val multicardTicketFlows = ConcurrentHashMap<String, MutableLiveData<List<Ticket>>>()

    /**
     * The stored tickets of the multicard with this token, read again whenever tickets are added
     * through this repository.
     */
    fun getMulticardTicketsFlow(transactionAccessToken: String): LiveData<List<Ticket>> =
        multicardTicketFlows.getOrPut(transactionAccessToken) {
            MutableLiveData<List<Ticket>>().also {
                CoroutineScope(Dispatchers.IO).launch { refreshMulticardTickets(transactionAccessToken) }
            }
        }

    private suspend fun refreshMulticardTickets(transactionAccessToken: String) {
        multicardTicketFlows[transactionAccessToken]?.postValue(ticketDao.getById(transactionAccessToken))
    }
}
