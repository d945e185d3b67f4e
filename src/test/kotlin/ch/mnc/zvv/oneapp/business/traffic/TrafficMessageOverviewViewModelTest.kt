package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import backend.HafasServer
import backend.TicketingBackend
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.models.TripResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URLDecoder

// Traffic news for the user's lines: the lines this device is subscribed to (the backend's push
// subscriptions that filter by a line id) are searched in the HAFAS messages, which the overview
// shows.
class TrafficMessageOverviewViewModelTest : AppTest() {

    @Test
    fun overviewShowsTheMessagesOfTheSubscribedLines() {
        ZVVFCMService.pushIdPreference = "push-1"
        TicketingBackend.answers["getHafasSubscriptionFromUser"] = """{"subscriptions": [
            {"id": "s1", "journeyFilters": [{"type": "LINEID", "value": "zvv-4"}]},
            {"id": "s2", "journeyFilters": [{"type": "OPERATOR", "value": "vbz"}, {"type": "LINEID", "value": "zvv-31"}]},
            {"id": "s3", "journeyFilters": [{"type": "LINEID", "value": ""}]}]}"""
        val overview = TrafficMessageOverviewViewModel(ApplicationProvider.getApplicationContext<Application>())

        onMainLooper { overview.loadOverview() }
        val lines = HafasServer.requests["himsearch"]!!.rawQuery.split("&").first { it.startsWith("lines=") }.substringAfter("=")
        assertEquals("zvv-4,zvv-31", URLDecoder.decode(lines, "UTF-8"))
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Tram 4: Umleitung am Bellevue"), (overview.messages.value as List<TripResponse.Message>).map { it.head })
        assertEquals(false, overview.showNone.value)
        assertTrue(overview.hasLines.get())
    }
}
