package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import backend.HafasServer
import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.models.TripResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import java.net.URLDecoder

// Traffic news for the user's lines: the lines this device is subscribed to (the backend's push
// subscriptions that filter by a line id) are searched in the HAFAS messages, which the overview
// shows.
class TrafficMessageOverviewViewModelTest : AppTest() {

    @Test
    fun overviewShowsTheMessagesOfTheSubscribedLines() {
        val pushId = pushId()
        runBlocking { ApiClient.api.addHafasSubscription(pushId, mapOf("lineid1" to "zvv-4", "lineid2" to "zvv-31")) }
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
