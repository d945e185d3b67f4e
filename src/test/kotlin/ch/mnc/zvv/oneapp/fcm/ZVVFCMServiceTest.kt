package ch.mnc.zvv.oneapp.fcm

import android.app.Notification
import backend.AppTest
import backend.HafasServer
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Push (the app's own backend's, not the live chat's): each kind is shown as a notification with
// its title and text, which opens the screen of its kind.
class ZVVFCMServiceTest : AppTest() {

    private fun shown(title: String) = shadowOf(NotificationHelper.notificationManager).allNotifications
        .filter { it.extras.getString(Notification.EXTRA_TITLE) == title }

    // A commuter route's push opens home.
    @Test
    fun aCommuterRoutePushShowsANotificationThatOpensHome() {
        val service = Robolectric.buildService(ZVVFCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("zvv").setData(mapOf(
            "name" to "commuter route", "title" to "S12 delayed", "body" to "Zürich HB 07:32 +5'",
            "origin" to "Zürich HB", "destination" to "Winterthur", "originId" to "8503000", "destinationId" to "8506000",
        )).build())

        val shown = shown("S12 delayed").single()
        assertEquals("Zürich HB 07:32 +5'", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(HomeActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
    }

    // A line's traffic push: the line's current message is asked from HAFAS and opens from the
    // notification.
    @Test
    fun aLinesTrafficPushOpensTheLinesMessage() {
        HafasServer.requests.remove("himsearch")
        val service = Robolectric.buildService(ZVVFCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("zvv").setData(mapOf(
            "lineid" to "zvv-4", "title" to "Tram 4", "body" to "Umleitung wegen Bauarbeiten",
        )).build())

        idleUntil { shown("Tram 4").isNotEmpty() }
        val notification = shown("Tram 4").single()
        assertEquals("Umleitung wegen Bauarbeiten", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(TrafficMessageDetailActivity::class.java.name, opens.component?.className)
        assertEquals("zvv-4", HafasServer.requests["himsearch"]!!.query.split("&").first { it.startsWith("lines=") }.substringAfter("="))
        @Suppress("DEPRECATION")
        assertEquals("Tram 4: Umleitung am Bellevue", opens.getParcelableExtra<TrafficMessage>("BUNDLE_MESSAGE")?.head)
    }
}
