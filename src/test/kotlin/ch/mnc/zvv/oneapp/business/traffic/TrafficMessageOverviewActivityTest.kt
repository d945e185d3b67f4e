package ch.mnc.zvv.oneapp.business.traffic

import backend.AppTest
import backend.HafasBackend
import backend.TicketingBackend
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

// Traffic news: when the subscribed lines have no message, the overview turns to its second tab.
class TrafficMessageOverviewActivityTest : AppTest() {

    @Test
    fun anEmptyListOfMessagesSelectsTheSecondTab() {
        ZVVFCMService.pushIdPreference = "push-1"
        TicketingBackend.answers["getHafasSubscriptionFromUser"] = """{"subscriptions": [
            {"id": "s1", "journeyFilters": [{"type": "LINEID", "value": "zvv-4"}]}]}"""
        HafasBackend.answers["himsearch"] = """{"Message": []}"""
        HafasBackend.use()

        val screen = Robolectric.buildActivity(TrafficMessageOverviewActivity::class.java).setup().get()
        idleUntil { screen.viewModel.messages.value != null }

        assertEquals(emptyList<Any>(), screen.viewModel.messages.value)
        assertEquals(1, screen.overviewBinding!!.scalableTabs.selectedTabPosition)
    }
}
