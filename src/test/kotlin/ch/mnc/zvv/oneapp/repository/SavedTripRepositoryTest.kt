package ch.mnc.zvv.oneapp.repository

import backend.AppTest
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Saved trips (home overview): stored trips come back in departure order; a refresh drops the
// trips that are over and keeps a trip whose fresh copy the backend can't give (here the local
// stand-in, which answers getRecon with 404 for a context that names none of its journeys). The
// repository comes from the app's own Koin wiring.
class SavedTripRepositoryTest : AppTest() {

    private fun trip(ctxRecon: String, arrival: Long): TripResponse.Trip {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(arrival))
        val time = SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(Date(arrival))
        val stop = """{"name": "Zürich HB", "date": "$day", "time": "$time"}"""
        return Gson().fromJson("""{"Origin": $stop, "Destination": $stop, "ctxRecon": "$ctxRecon", "cancelled": false, "createdAt": 0,
            "LegList": {"Leg": [{"Origin": $stop, "Destination": $stop, "type": "JNY"}]}}""", TripResponse.Trip::class.java)
    }

    // The repository refreshes on the main dispatcher: the body runs beside the main looper.
    @Test
    fun refreshDropsTripsThatAreOverAndKeepsTheOthers() = onMainLooper {
        val repository = KoinJavaComponent.get<SavedTripRepository>(SavedTripRepository::class.java)
        val hour = 3600_000L
        val now = System.currentTimeMillis()
        repository.saveTrip(SavedTrip("tomorrow", now + 24 * hour, trip("tomorrow", now + 25 * hour)))
        repository.saveTrip(SavedTrip("yesterday", now - 24 * hour, trip("yesterday", now - 23 * hour)))
        assertEquals(listOf("yesterday", "tomorrow"), repository.getAllTrips().map { it.ctxRecon })

        repository.refreshAllTrips()
        assertEquals(listOf("tomorrow"), repository.getAllTrips().map { it.ctxRecon })
        assertEquals(null, repository.refreshTrip(repository.getAllTrips().single()))
        assertEquals(listOf("tomorrow"), repository.getAllTrips().map { it.ctxRecon })
    }
}
