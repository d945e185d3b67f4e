package ch.mnc.zvv.oneapp.compose

import androidx.glance.appwidget.Q_2
import androidx.glance.appwidget.R0_2
import androidx.glance.appwidget.U_2
import ch.mnc.zvv.oneapp.extensions.createCalendar
import ch.mnc.zvv.oneapp.repository.TicketRepository
import java.util.Calendar

class TicketWidget : Q_2() {
    override val c: R0_2 = R0_2.a

    override suspend fun b() {
        val repository = t5.a_2.H(TicketRepository::class.java).value
        // The cutoff passed to getTickets is five minutes before now, e.g. 10:05 queries with
        // 10:00.
        val now = createCalendar().apply {
            add(Calendar.MINUTE, -5)
        }

        val tickets = repository.ticketDao.getTickets(now.timeInMillis)

        U_2.n {
            TicketWidgetContent(tickets)
        }
    }

    companion object {
        /**
         * page is stored per widget in its preferences; the other two keys are action parameters.
         */
        val pageKey = androidx.datastore.preferences.core.f_2<Int>("page")
        val ticketUuidKey = G0.c_2<String>("TICKET_UUID")
        val needResetKey = G0.c_2<Boolean>("NEED_RESET")
    }
}
