/*
 * Glance widget that loads tickets from the repository's DAO on each provideGlance and hands them
 * to TicketWidgetContent. Its companion keys tie together the stored page and the click parameters
 * that the page and drawer actions read.
 */
package ch.mnc.zvv.oneapp.compose

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import ch.mnc.zvv.oneapp.extensions.createCalendar
import ch.mnc.zvv.oneapp.repository.TicketRepository
import org.koin.java.KoinJavaComponent
import java.util.Calendar

class TicketWidget : GlanceAppWidget() {
    /**
     * Exact mode lays content out for the widget's actual dimensions instead of a fixed set of
     * sizes.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val repository = KoinJavaComponent.inject<TicketRepository>(TicketRepository::class.java).value
        // The query cutoff is five minutes before now: at 12:05 the DAO receives the millis for
        // 12:00.
        val now = createCalendar().apply {
            add(Calendar.MINUTE, -5)
        }

        val tickets = repository.ticketDao.getTickets(now.timeInMillis)

        provideContent {
            TicketWidgetContent(context, tickets)
        }
    }

    companion object {
        /**
         * Per-widget stored page, written by NextPageAction and PrevPageAction.
         */
        val pageKey = intPreferencesKey("page")
        val ticketUuidKey = ActionParameters.Key<String>("TICKET_UUID")
        /**
         * Set by PagerRow from its enabled flag; when true, the page actions ignore the stored
         * page.
         */
        val needResetKey = ActionParameters.Key<Boolean>("NEED_RESET")
    }
}
