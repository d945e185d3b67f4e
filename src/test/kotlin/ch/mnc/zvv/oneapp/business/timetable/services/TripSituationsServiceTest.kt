package ch.mnc.zvv.oneapp.business.timetable.services

import backend.AppTest
import backend.HafasServer
import backend.Network
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.ubique.viadi.sdk.hafas.model.HafasRestHim
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import java.time.LocalDate
import java.time.LocalTime

// Situations of a trip (the trip screen's indicator): the realtime aggregator finds the runs of the
// trip's legs and answers the incidents on their lines; a trip on other lines has none.
class TripSituationsServiceTest : AppTest() {

    // The first computed trip from [from] to [to] tomorrow from 10:00, read as the app reads the timetable's.
    private fun trip(from: Int, to: Int): TripResponse.Trip {
        val at = Network.minute(LocalDate.now(Network.zurich).plusDays(1), LocalTime.of(10, 0))
        val journey = Network.journeys(from, to, null, at, at + 60, 0).first()
        return get<Gson>(Gson::class.java).let { it.fromJson(it.toJson(HafasServer.trip(journey)), TripResponse.Trip::class.java) }
    }

    @Test
    fun aTripOnTheIncidentsLineHasItsSituation() {
        val heads = { trip: TripResponse.Trip -> runBlocking { TripSituationsService().loadSituations(trip) }?.map { (it as HafasRestHim).head } }

        assertEquals(listOf("Tram 4: Umleitung am Bellevue"), heads(trip(8503020, 8591123)))
        assertEquals(emptyList<String>(), heads(trip(8503016, 8503010)))
    }
}
