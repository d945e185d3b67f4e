package ch.mnc.zvv.oneapp.business.traffic

import backend.AppTest
import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Robolectric

// Traffic news: when the subscribed lines have no message, the overview turns to its second tab.
class TrafficMessageOverviewActivityTest : AppTest() {

    @Test
    fun anEmptyListOfMessagesSelectsTheSecondTab() {
        ZVVFCMService.pushIdPreference = "push-tram-11"
        // Tram 11 has no message in the network data.
        runBlocking { ApiClient.api.addHafasSubscription("push-tram-11", mapOf("lineid1" to "zvv-11")) }

        val screen = Robolectric.buildActivity(TrafficMessageOverviewActivity::class.java).setup().get()
        idleUntil { screen.viewModel.messages.value != null }

        assertEquals(emptyList<Any>(), screen.viewModel.messages.value)
        assertEquals(1, screen.overviewBinding!!.scalableTabs.selectedTabPosition)
    }
}
