package ch.mnc.zvv.oneapp.business.departureboard

import backend.AppTest
import backend.HafasBackend
import ch.mnc.zvv.oneapp.models.Stop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

// Departure board: the board of a stop is asked from HAFAS (the stop's id, Zurich time, a limit
// of 0 sent as none), and its departures are shown in realtime order, a late one with its delay.
class DepartureBoardViewModelTest : AppTest() {

    @Test
    fun showsTheStopsDeparturesInRealtimeOrderWithTheirDelay() {
        HafasBackend.answers["departureBoard"] = """{"Departure": [
            {"direction": "Tiefenbrunnen", "date": "2026-12-16", "time": "10:05:00", "rtDate": "2026-12-16", "rtTime": "10:09:00",
             "JourneyDetailRef": {"ref": "j4"}, "Product": [{"name": "Tram 4", "cls": "32", "line": "4"}]},
            {"direction": "Schlieren", "date": "2026-12-16", "time": "10:07:00",
             "JourneyDetailRef": {"ref": "j31"}, "Product": [{"name": "Bus 31", "cls": "64", "line": "31"}]}]}"""
        HafasBackend.use()
        val stop = Stop(8587348, "Zürich, Central", 47.377, 8.544, true, true, true, false, "zurich, central", hafasId = "8587348")
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("Europe/Zurich") }.parse("2026-12-16 10:00")!!.time
        val board = KoinJavaComponent.get<DepartureBoardViewModel>(DepartureBoardViewModel::class.java, null) { parametersOf(false, false, stop, null, time, 0) }

        idleUntil { !board.rows.value.isNullOrEmpty() }
        val rows = board.rows.value!!
        assertEquals(listOf("Schlieren", "Tiefenbrunnen"), rows.map { it.direction })
        assertEquals(listOf(null, "+4'"), rows.map { it.formattedDelay })
        val query = HafasBackend.requests["departureBoard"]!!.query
        assertEquals("id=8587348&date=2026-12-16&time=10:00", query.substringBefore("&type").substringBefore("&lang"))
    }
}
