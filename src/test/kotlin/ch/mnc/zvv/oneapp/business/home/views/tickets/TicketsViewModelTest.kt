package ch.mnc.zvv.oneapp.business.home.views.tickets

import backend.AppTest
import ch.mnc.zvv.oneapp.business.common.CommonState
import ch.mnc.zvv.oneapp.business.common.refreshStopDataCoroutine
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButton.DAYTICKETHALFFARE
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButton.LOCATION
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButton.SHORTDISTANCE
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButton.TICKET
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButton.TICKETSHOP
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButton.ZONE110
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButton.ZONE120
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Tickets tab: at a stop of a short-distance zone (the stored stops) the quick tickets are the
// zone's, the short distance and the single ticket; at any other stop, the half-fare day ticket
// and the shop; with a stop, Select destination (a ticket from it). The title names the stop. A
// login made while the tab was open shows once it resumes. A quick button opens its ticket options
// under the order's loading dialog.
class TicketsViewModelTest : AppTest() {

    private fun stop(didok: Int, name: String, zone120: Boolean) = Stop(didok, name, 47.4, 8.5, true, true, false, zone120, name, hafasId = "$didok")

    @Test
    fun theQuickTicketsFollowTheZoneOfTheStop() {
        val oerlikon = stop(8503006, "Zürich Oerlikon", true)
        runBlocking {
            // the stop store the tab reads (CommonState's, resolved once per process), emptied of the
            // network's stops that an earlier test's stop sync stored there (Winterthur is in zone 120)
            CommonState.repository.value.run { stopDao.deleteByDidok(getAllStops().map { it.didok }) }
            CommonState.repository.value.stopDao.insertAll(listOf(oerlikon))
            refreshStopDataCoroutine()
        }
        val tab = TicketsViewModel()

        runBlocking { tab.emitTicketOptions(oerlikon) }
        assertEquals(listOf(ZONE120, SHORTDISTANCE, TICKET, LOCATION), tab.ticketOptionsFlow.replayCache.single())
        assertEquals(true, tab.titleFlow.replayCache.single().contains("Zürich Oerlikon"))
        runBlocking { tab.emitTicketOptions(stop(8506000, "Winterthur", false)) }
        assertEquals(listOf(DAYTICKETHALFFARE, TICKETSHOP, LOCATION), tab.ticketOptionsFlow.replayCache.single())
    }

    @Test
    fun aLoginWhileTheTabWasOpenShowsWhenItResumes() {
        val tab = TicketsViewModel()
        idleUntil { tab.requestFlow.replayCache.isNotEmpty() }
        assertEquals(true, tab.requestFlow.replayCache.single())
        // the login saves the main traveller on another screen; back at home the tab resumes
        runBlocking { tab.authRepo.value.travellerDao.saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", isMain = true, userId = "user-1")) }
        val home = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
        TicketsLifecycleObserver(tab)(home, Lifecycle.Event.ON_RESUME)
        idleUntil { tab.requestFlow.replayCache.single() == false && tab.detailsFlow.replayCache.single() != null }
        assertEquals(false, tab.requestFlow.replayCache.single())
        assertTrue(tab.detailsFlow.replayCache.single()!!.startsWith("Anna Muster"))
    }

    @Test
    fun selectDestinationShowsOnlyWithTheStopItOrdersFrom() {
        val tab = TicketsViewModel()
        runBlocking { tab.onStopSelected(tab, null) }
        assertFalse(LOCATION in tab.ticketOptionsFlow.replayCache.single())
        runBlocking { tab.onStopSelected(tab, stop(8591059, "Zürich, Central", false)) }
        assertTrue(LOCATION in tab.ticketOptionsFlow.replayCache.single())
    }

    @Test
    fun aQuickButtonOpensItsTicketOptionsUnderTheLoadingDialog() {
        runBlocking { TicketsViewModel().authRepo.value.travellerDao.saveTraveller(Traveller(firstname = "Ada", lastname = "Lovelace", isMain = true)) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val question = ShadowDialog.getLatestDialog()
        // the tab's click on "From zone 110" (TicketsScreen's TicketTypeClick)
        CallbackDispatcher(Ref.ObjectRef<TicketNavigator?>().apply { element = TicketNavigator(home, null) }, 5)(ZONE110)
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertNotSame(question, ShadowDialog.getLatestDialog())
        assertEquals(TicketOptionsActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun selectDestinationOpensTheTicketOptions() {
        runBlocking { TicketsViewModel().authRepo.value.travellerDao.saveTraveller(Traveller(firstname = "Ada", lastname = "Lovelace", isMain = true)) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // the destination picked after Select destination (the tab's action 0) from the tab's stop
        TicketsActionHandler(TicketNavigator(home, stop(8503129, "Wallisellen", false)), 0)(stop(8506000, "Winterthur", false))
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(TicketOptionsActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}
