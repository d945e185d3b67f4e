package ch.mnc.zvv.oneapp.business.talrivan.add

import backend.TicketingBackend
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.LocalTime

// Commuter routes: saving the add form subscribes the route at the backend under the device's push
// id (stops, weekdays, outward time and duration; the return trip is left out for an outward-only
// route). A form without a destination is refused without a call, and the backend's refusal (the
// local stand-in answers 404) comes back as a message for the screen.
@RunWith(RobolectricTestRunner::class)
class AddRouteViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TicketingBackend.start()
        }
    }

    @After
    fun stop() = stopKoin()

    private fun stop(didok: Int, name: String) = Stop(didok, name, 47.37, 8.54, true, true, true, false, name, hafasId = "$didok")

    private fun AddRouteViewModel.save(): String? = runBlocking {
        val event = async(start = CoroutineStart.UNDISPATCHED) { saveEvents.first() }
        saveRoute(this@save)
        event.await() as String?
    }

    @Test
    fun savingTheFormSubscribesTheRoute() {
        TicketingBackend.received.clear()
        ZVVFCMService.pushIdPreference = "push-1"
        val form = AddRouteViewModel()
        form.origin.value = stop(8503000, "Zürich HB")
        form.checkedDays.value = listOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY)
        form.outwardDeparture.value = LocalTime.of(7, 30)
        form.outwardDuration.value = 60L
        form.outwardOnly.value = true
        form.returnDeparture.value = LocalTime.of(17, 0)
        form.returnDuration.value = 60L
        assertNull(form.save())
        assertNull(TicketingBackend.received["addHafasSubscription"])

        form.destination.value = stop(8503006, "Zürich Oerlikon")
        assertNotNull(form.save())
        val sent = TicketingBackend.received["addHafasSubscription"]!!.split("&").associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals(mapOf("pushId" to "push-1", "fromStop" to "8503000", "toStop" to "8503006", "weekdays" to "MONDAY,FRIDAY",
            "startTimeOfDay" to "07:30", "minutesDuration" to "60", "paused" to "false"), sent - listOf("me", "language"))
    }
}
