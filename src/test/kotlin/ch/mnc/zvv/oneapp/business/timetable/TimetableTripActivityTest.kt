package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.HomePlannedTripDetailActivity
import ch.mnc.zvv.oneapp.business.home.views.main.shareToPrint
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsActivity
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime

// Trip detail: a connection (read as the app reads the backend's) opened as the results open it
// draws one row for each of its legs (a ride and a walk without stops) and one for where it ends,
// the walk's from the ride's arrival in hours and minutes;
// it can be saved, and the saved trip's card on home opens its detail.
class TimetableTripActivityTest : AppTest() {

    private fun stop(didok: Int, name: String) = Stop(didok, name, 47.37, 8.54, true, true, true, false, name, hafasId = "$didok")

    // The trip a result opens, and its screen as TimetableTripActivity.start opens it.
    // It starts at [start] (a trip to buy must not have left); [at] gives a stop's time minutes on.
    private fun openTrip(start: LocalDateTime = LocalDate.now().atTime(10, 2)): TimetableTripActivity {
        val at = { name: String, id: Int, minutes: Long -> val t = start.plusMinutes(minutes); val day = t.toLocalDate(); val time = t.toLocalTime().withNano(0).withSecond(0)
            """{"name": "$name", "extId": "$id", "date": "$day", "time": "$time:00",
            "depDate": "$day", "depTime": "$time:00", "arrDate": "$day", "arrTime": "$time:00", "type": "ST", "track": "3", "id": "A=1@L=$id@", "lat": 47.37, "lon": 8.54}""" }
        val trip = get<Gson>(Gson::class.java).fromJson("""{"Origin": ${at("Zürich HB", 8503000, 0)}, "Destination": ${at("Glattpark", 8591999, 18)},
            "ctxRecon": "r", "uuid": "r", "duration": "PT18M", "createdAt": ${System.currentTimeMillis()}, "LegList": {"Leg": [
            {"Origin": ${at("Zürich HB", 8503000, 0)}, "Destination": ${at("Zürich Oerlikon", 8503006, 6)}, "type": "JNY", "duration": "PT6M",
             "name": "S 2", "direction": "Ziegelbrücke", "Product": [{"name": "S 2", "cls": "8", "line": "2"}]},
            {"Origin": ${at("Zürich Oerlikon", 8503006, 6)}, "Destination": ${at("Glattpark", 8591999, 18)}, "type": "WALK", "duration": "PT12M"}]}}""",
            TripResponse.Trip::class.java)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        TimetableTripActivity.start(from, trip, stop(8503000, "Zürich HB"), stop(8591999, "Glattpark"))
        return Robolectric.buildActivity(TimetableTripActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun theTripDrawsARowForEachLeg() {
        val screen = openTrip()
        val stops = { texts(screen.window.decorView, R.id.from_stop) }
        idleUntil { stops().size >= 3 }

        assertEquals(listOf("Zürich HB", "Zürich Oerlikon", "Glattpark"), stops())
    }

    @Test
    fun theWalkRowShowsTheRidesArrivalInHoursAndMinutes() {
        val screen = openTrip()
        val times = { texts(screen.window.decorView, R.id.from_time) }
        idleUntil { times().size >= 3 && times()[1].isNotEmpty() }

        assertEquals("10:08", times()[1])
    }

    // Save: the trip (its walk leg has no stops) is stored in the saved trips.
    @Test
    fun saveStoresTheTripWhoseWalkHasNoStops() {
        val screen = openTrip()
        val saved = { runBlocking { get<SavedTripRepository>(SavedTripRepository::class.java).getAllTrips().map { it.ctxRecon } } }
        idleUntil { views(screen.window.decorView, R.id.from_stop).size >= 3 }
        screen.findViewById<View>(R.id.bound_7f0a0410).performClick()
        idleUntil { saved().isNotEmpty() }

        assertEquals(listOf("r"), saved())

        // the card's tap on home (TripCard) opens the saved trip's detail
        screen.shareToPrint(runBlocking { get<SavedTripRepository>(SavedTripRepository::class.java).getAllTrips() }.single())
        val detail = Robolectric.buildActivity(HomePlannedTripDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        idleUntil { composeTexts(detail).contains("Zürich HB ➔ Zürich Oerlikon") }
        assertTrue(composeTexts(detail).toString(), composeTexts(detail).contains("Zürich HB ➔ Zürich Oerlikon"))
    }

    // Buy: a main traveller without a SwissPass, ticked in the traveller sheet, gets his card with
    // the offer asked for him (as one added by hand does).
    @Test
    fun buyGivesATravellerWithoutSwissPassHisCardAndOffer() {
        val ada = Traveller(firstname = "Ada", lastname = "Lovelace", birthdate = SimpleDateFormat("yyyy-MM-dd").parse("1984-01-01").time, isMain = true)
        runBlocking { get<TravellerRepository>(TravellerRepository::class.java).saveTraveller(ada) }
        val screen = openTrip(LocalDateTime.now().plusHours(1))
        idleUntil { views(screen.window.decorView, R.id.from_stop).size >= 3 }
        screen.findViewById<View>(R.id.purchaseButton).performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val options = Robolectric.buildActivity(TimetableTicketOptionsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        options.supportFragmentManager.setFragmentResult("REQUEST_TRAVELLERS", bundleOf("BUNDLE_TRAVELLERS" to arrayListOf(ada)))
        val shown = { allTexts(options.window.decorView) }
        idleUntil { "Ada Lovelace, Full fare" in shown() && shown().any { it.startsWith("CHF") } }
        // the stand-in knows no journey "r": the offer covers all zones
        assertTrue(shown().toString(), shown().containsAll(listOf("Ada Lovelace, Full fare", "All zones", "CHF 17.8")))
        // that is the 2nd class offer, whose radio shows checked; 1st class shows its own
        assertTrue(options.findViewById<android.widget.RadioButton>(R.id.ticket_class_second).isChecked)
        options.findViewById<View>(R.id.ticket_class_first).performClick()
        idleUntil { "CHF 31.2" in shown() }
        assertTrue(shown().toString(), "CHF 31.2" in shown())
    }

    private fun allTexts(v: View): List<String> = (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) } else emptyList()

    private fun views(v: View, id: Int): List<View> = (if (v.id == id && v.isShown) listOf(v) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it), id) } else emptyList()

    private fun texts(v: View, id: Int): List<String> = (if (v.id == id && v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it), id) } else emptyList()
}
