package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import backend.TicketingBackend
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.ConnectionRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent

// Timetable search: a search between two stops is refused when both ends are the same stop;
// otherwise it is remembered in the search history and asked from the backend with the stops'
// ids, by departure when the user left the travel time as it was, and, for a user who is not
// logged in, the fare of an adult with half fare. The trips it computes from the network data
// show; later trips page in behind them, earlier ones in front. The same search run again shows
// its trips again.
class TimetableViewModelTest : AppTest() {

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
        val form = sentForm("getTrips")!!
        assertEquals(listOf("8503000", "8503006", null, "true", "true"), listOf(form["from"], form["to"], form["via"], form["isDepartureTime"], form["halffare"]))
        val trips = search.tripsLiveData.value!!
        assertTrue(trips.isNotEmpty())
        assertTrue(trips.all { it.origin.name == "Zürich HB" && it.destination.name == "Zürich Oerlikon" })
        onMainLooper { search.loadTrips(false) }
        val withLater = search.tripsLiveData.value!!
        assertEquals(trips, withLater.take(trips.size))
        assertTrue(withLater.last().origin.dateTime!! > trips.last().origin.dateTime!!)
        onMainLooper { search.loadTrips(true) }
        val withEarlier = search.tripsLiveData.value!!
        assertEquals(withLater, withEarlier.takeLast(withLater.size))
        assertTrue(withEarlier.first().origin.dateTime!! < trips.first().origin.dateTime!!)
        val history = KoinJavaComponent.get<ConnectionRepository>(ConnectionRepository::class.java)
        assertNotNull(runBlocking { history.connectionDao.findById("8503000", "8503006") })
    }

    // Only a failed new search offers Retry: the trips found leave it off; a stop the backend does
    // not know fails the search, which empties the list and offers it.
    @Test
    fun onlyAFailedSearchOffersRetry() {
        val search = TimetableViewModel(ApplicationProvider.getApplicationContext<Application>())
        search.departureStop.set(stop(8503006, "Zürich Oerlikon"))
        search.arrivalStop.set(stop(8503020, "Zürich Hardbrücke"))
        onMainLooper { search.loadTrips(null) }
        assertTrue(search.tripsLiveData.value!!.isNotEmpty())
        assertEquals(false, search.retryAvailable.value)

        search.departureStop.set(stop(8599999, "Nowhere"))
        onMainLooper { search.loadTrips(null) }
        assertTrue(search.tripsLiveData.value!!.isEmpty())
        assertEquals(true, search.retryAvailable.value)
    }

    // A via stop equal to an end is refused with its message, which goes once the via is corrected
    // and the search runs.
    @Test
    fun aCorrectedViaClearsTheViaMessage() {
        val search = TimetableViewModel(ApplicationProvider.getApplicationContext<Application>())
        search.optionsObservable.set(TimetableOptions(optionsVia = true))
        search.departureStop.set(stop(8503006, "Zürich Oerlikon"))
        search.arrivalStop.set(stop(8591059, "Zürich, Central"))
        search.viaStop.set(stop(8503006, "Zürich Oerlikon"))
        onMainLooper { search.loadTrips(null) }
        assertEquals(R.string.timetable_degenerated_configuration, search.errorMessage.value)

        search.viaStop.set(stop(8503020, "Zürich Hardbrücke"))
        onMainLooper { search.loadTrips(null) }
        assertEquals("8503020", sentForm("getTrips")?.get("via"))
        assertNull(search.errorMessage.value)
    }

    @Test
    fun theSameSearchAgainShowsItsTrips() {
        val search = TimetableViewModel(ApplicationProvider.getApplicationContext<Application>())
        search.departureStop.set(stop(8503000, "Zürich HB"))
        search.arrivalStop.set(stop(8503006, "Zürich Oerlikon"))
        onMainLooper { search.loadTrips(null) }
        val trips = search.tripsLiveData.value!!
        assertTrue(trips.isNotEmpty())
        onMainLooper { search.loadTrips(null) }
        assertEquals(trips.map { it.ctxRecon }, search.tripsLiveData.value!!.map { it.ctxRecon })
    }
}
