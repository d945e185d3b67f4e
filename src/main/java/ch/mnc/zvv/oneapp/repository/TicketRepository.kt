package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.helpers.TicketsAddedEvent
import ch.mnc.zvv.oneapp.models.Ticket
import database.TicketDao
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

        // Notify listeners after the new tickets have been saved, following a short delay.
        delay(1000)

        EventBus.getDefault().post(TicketsAddedEvent())
    }

    suspend fun addTicket(ticket: Ticket) {
        ticketDao.insertTicket(ticket)

        // Notify listeners after the new ticket has been saved, following a short delay.
        delay(1000)

        EventBus.getDefault().post(TicketsAddedEvent())
    }
}
