package ch.mnc.zvv.oneapp.compose

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import backend.AppTest
import ch.mnc.zvv.oneapp.helpers.TicketsWidgetReceiver
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.repository.TicketRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The home-screen widget shows the stored tickets that are still valid: placing it (the launcher's
// APPWIDGET_UPDATE) runs Glance's session, which reads them from the ticket store and draws the
// first one, its QR code and its end of validity.
class TicketWidgetTest : AppTest() {

    private fun views(v: View?): List<View> =
        listOfNotNull(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theWidgetShowsTheStoredTicket() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Glance's session is WorkManager work: androidx.startup's provider sets WorkManager up on a
        // phone (Robolectric starts no providers), and it runs work only in the app's own process
        // (Robolectric's process has no name)
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName).build())
        val ticket = Ticket(eticketId = "E1", eticketPayload = Base64.encodeToString("ticket 1".toByteArray(), Base64.NO_WRAP),
            validUntil = System.currentTimeMillis() + 3_600_000)
        runBlocking { KoinJavaComponent.get<TicketRepository>(TicketRepository::class.java).ticketDao.insertTicket(ticket) }

        val receiver = ComponentName(app, TicketsWidgetReceiver::class.java)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply { provider = receiver })
        widgets.bindAppWidgetId(7, receiver)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        // the session composes on the main looper, its frame clock posting delayed frames
        repeat(300) {
            if (widgets.getViewFor(7) == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
        }

        val shown = views(widgets.getViewFor(7))
        assertEquals(listOf(ticket.validUntilFormatted), shown.filterIsInstance<TextView>().map { it.text.toString() })
        assertTrue(shown.any { it is ImageView && it.drawable != null })
    }
}
