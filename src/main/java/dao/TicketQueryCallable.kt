package dao

import ch.mnc.zvv.oneapp.models.Ticket
import database.TicketDao
import java.util.concurrent.Callable
import kotlinx.coroutines.runBlocking

/**
 * The query behind a live list of tickets: the tickets still valid after [time] (epoch
 * milliseconds). Room runs it on its query executor each time the Ticket table changes.
 * [variant] is the query the caller picked; 1, the only one, is this one.
 */
class TicketQueryCallable(private val dao: TicketDao, private val time: Long, private val variant: Int) :
    Callable<List<Ticket>?> {
    override fun call(): List<Ticket>? = runBlocking { dao.getTickets(time) }
}
