package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.TicketingBackend
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.ConnectionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder

// Timetable search: a search between two stops is refused when both ends are the same stop;
// otherwise it is remembered in the search history and asked from the backend with the stops'
// ids and, for a user who is not logged in, the fare of an adult with half fare. The backend's
// failure (the local stand-in answers 404) leaves an empty result.
@RunWith(RobolectricTestRunner::class)
class TimetableViewModelTest {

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

    @Test
    fun searchSendsTheStopsAndTheAnonymousFare() {
        TicketingBackend.received.clear()
        val search = TimetableViewModel(ApplicationProvider.getApplicationContext<Application>())
        val hb = stop(8503000, "Zürich HB")
        search.departureStop.set(hb)
        search.arrivalStop.set(hb)
        onMainLooper { search.loadTrips(null) }
        assertEquals(R.string.timetable_degenerated_configuration_from_to, search.errorMessage.value)
        assertNull(TicketingBackend.received["getTrips"])

        search.arrivalStop.set(stop(8503006, "Zürich Oerlikon"))
        onMainLooper { search.loadTrips(null) }
        val form = TicketingBackend.received["getTrips"]!!.split("&").associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals(listOf("8503000", "8503006", null, "true"), listOf(form["from"], form["to"], form["via"], form["halffare"]))
        assertEquals(emptyList<Any>(), search.tripsLiveData.value)
        val history = KoinJavaComponent.get<ConnectionRepository>(ConnectionRepository::class.java)
        assertNotNull(runBlocking { history.connectionDao.findById("8503000", "8503006") })
    }

    // The search posts to the main thread: run it beside the main looper.
    private fun onMainLooper(block: suspend () -> Unit) {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        repeat(1000) {
            if (!job.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        runBlocking { job.await() }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
