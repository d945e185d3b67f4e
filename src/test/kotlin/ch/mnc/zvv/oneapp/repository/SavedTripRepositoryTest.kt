package ch.mnc.zvv.oneapp.repository

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.HomePlannedTripDetailActivity
import ch.mnc.zvv.oneapp.business.home.views.main.shareToPrint
import ch.mnc.zvv.oneapp.business.timetable.SavedTripSubmenuFragment
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Saved trips (home overview): stored trips come back in departure order; a refresh drops the
// trips that are over and keeps a trip whose fresh copy the backend can't give (here the local
// stand-in, which answers getRecon with 404 for a context that names none of its journeys). The
// repository comes from the app's own Koin wiring.
// A trip of several legs is over only once its last leg has arrived.
class SavedTripRepositoryTest : AppTest() {

    private fun trip(ctxRecon: String, arrival: Long): TripResponse.Trip {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(arrival))
        val time = SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(Date(arrival))
        val stop = """{"name": "Zürich HB", "id": "8503000", "lat": 47.378, "lon": 8.540, "date": "$day", "time": "$time"}"""
        return KoinJavaComponent.get<Gson>(Gson::class.java).fromJson("""{"Origin": $stop, "Destination": $stop, "ctxRecon": "$ctxRecon", "cancelled": false, "createdAt": 0,
            "LegList": {"Leg": [{"Origin": $stop, "Destination": $stop, "type": "JNY", "duration": "PT6M"}]}}""", TripResponse.Trip::class.java)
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

    // A trip of two legs whose first leg has arrived is not over while its second is still ahead.
    @Test
    fun refreshKeepsATripWhoseLastLegIsStillAhead() = onMainLooper {
        val repository = KoinJavaComponent.get<SavedTripRepository>(SavedTripRepository::class.java)
        val now = System.currentTimeMillis()
        val legs = listOf(now - 3 * 3600_000L, now + 3 * 3600_000L).flatMap { trip("change", it).legs }
        val trip = trip("change", now + 3 * 3600_000L).copy(legList = TripResponse.LegList(legs))
        repository.saveTrip(SavedTrip("change", now - 4 * 3600_000L, trip))

        repository.refreshAllTrips()
        assertEquals(listOf("change"), repository.getAllTrips().map { it.ctxRecon })
    }

    // A saved trip's detail (its card's tap on home): the Options icon's Remove deletes the trip
    // and closes the detail, as its sheet is told to.
    @Test
    fun removeInTheDetailsOptionsDeletesTheTripAndClosesTheDetail() {
        val repository = KoinJavaComponent.get<SavedTripRepository>(SavedTripRepository::class.java)
        val now = System.currentTimeMillis()
        onMainLooper { repository.saveTrip(SavedTrip("tomorrow", now + 24 * 3600_000L, trip("tomorrow", now + 25 * 3600_000L))) }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        home.shareToPrint(runBlocking { repository.getAllTrips() }.single())
        val detail = Robolectric.buildActivity(HomePlannedTripDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idleUntil { composeNodes(detail).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Options") } }
        composeNodes(detail).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Options") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { detail.supportFragmentManager.fragments.any { it is SavedTripSubmenuFragment } }
        val sheet = detail.supportFragmentManager.fragments.filterIsInstance<SavedTripSubmenuFragment>().single()
        sheet.requireView().findViewById<View>(R.id.linear_layout_bar_menu_submenu_remove_subscription).performClick()
        idleUntil { runBlocking { repository.getAllTrips() }.isEmpty() }

        assertEquals(emptyList<String>(), runBlocking { repository.getAllTrips() }.map { it.ctxRecon })
        assertTrue(detail.isFinishing)
    }
}
