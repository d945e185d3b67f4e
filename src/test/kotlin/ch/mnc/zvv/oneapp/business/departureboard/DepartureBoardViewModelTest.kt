package ch.mnc.zvv.oneapp.business.departureboard

import backend.AppTest
import backend.HafasServer
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Stop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

// Departure board: the board of a stop is asked from HAFAS (the stop's id, Zurich time, a products filter
// of 0 sent as none), and its departures are shown in time order, without a delay when no realtime
// time is known; a scroll to the end pages in the departures after the last one shown.
class DepartureBoardViewModelTest : AppTest() {

    @Test
    fun showsTheStopsDeparturesInRealtimeOrderWithTheirDelay() {
        val stop = Stop(8591059, "Zürich, Central", 47.377, 8.544, true, true, true, false, "zurich, central", hafasId = "8591059")
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("Europe/Zurich") }.parse("2026-12-16 10:00")!!.time
        val board = KoinJavaComponent.get<DepartureBoardViewModel>(DepartureBoardViewModel::class.java, null) { parametersOf(false, false, stop, null, time, 0) }

        idleUntil { !board.rows.value.isNullOrEmpty() }
        val rows = board.rows.value!!
        // Trams 4 and 11 from Central, every ten minutes each way
        assertEquals(listOf("Zürich, Bellevue", "Zürich Hardbrücke", "Zürich, Bellevue", "Zürich Oerlikon"), rows.take(4).map { it.direction })
        assertEquals(null, rows.first().formattedDelay)
        val query = HafasServer.requests["departureBoard"]!!.query
        assertEquals("id=8591059&date=2026-12-16&time=10:00", query.substringBefore("&type").substringBefore("&lang"))
    }

    @Test
    fun pagesInTheDeparturesAfterTheLastOneShown() {
        val stop = Stop(8591059, "Zürich, Central", 47.377, 8.544, true, true, true, false, "zurich, central", hafasId = "8591059")
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("Europe/Zurich") }.parse("2026-12-16 10:00")!!.time
        val board = KoinJavaComponent.get<DepartureBoardViewModel>(DepartureBoardViewModel::class.java, null) { parametersOf(false, false, stop, null, time, 0) }
        idleUntil { !board.elements.get().isNullOrEmpty() }
        val firstPage = board.elements.get()!!

        onMainLooper { board.reloadAfterSelected() }
        val departures = board.elements.get()!!
        // The stand-in answers 20 departures a page: the second page's 20 come after the first's last
        assertEquals(firstPage.size * 2, departures.size)
        assertEquals(departures.size, departures.map { it.journeyDetailRef }.distinct().size)
    }

    @Test
    fun aBoardThatCannotBeLoadedSetsTheBoardError() {
        // Without a HAFAS id the board cannot be asked for
        val stop = Stop(8591059, "Zürich, Central", 47.377, 8.544, true, true, true, false, "zurich, central")
        val board = KoinJavaComponent.get<DepartureBoardViewModel>(DepartureBoardViewModel::class.java, null) { parametersOf(false, false, stop, null, 0L, 0) }
        idleUntil { board.errorMessage.value != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.departure_board_error), board.errorMessage.value)
    }
}
