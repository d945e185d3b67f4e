package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

// Trip detail: a connection (read as the app reads the backend's) opened as the results open it
// draws one row for each of its legs (a ride and a walk without stops) and one for where it ends.
class TimetableTripActivityTest : AppTest() {

    private fun stop(didok: Int, name: String) = Stop(didok, name, 47.37, 8.54, true, true, true, false, name, hafasId = "$didok")

    @Test
    fun theTripDrawsARowForEachLeg() {
        val at = { name: String, id: Int, time: String -> """{"name": "$name", "extId": "$id", "date": "${LocalDate.now()}", "time": "$time",
            "depDate": "${LocalDate.now()}", "depTime": "$time", "arrDate": "${LocalDate.now()}", "arrTime": "$time", "type": "ST", "track": "3"}""" }
        val trip = get<Gson>(Gson::class.java).fromJson("""{"Origin": ${at("Zürich HB", 8503000, "10:02:00")}, "Destination": ${at("Glattpark", 8591999, "10:20:00")},
            "ctxRecon": "r", "duration": "PT18M", "createdAt": ${System.currentTimeMillis()}, "LegList": {"Leg": [
            {"Origin": ${at("Zürich HB", 8503000, "10:02:00")}, "Destination": ${at("Zürich Oerlikon", 8503006, "10:08:00")}, "type": "JNY", "duration": "PT6M",
             "name": "S 2", "direction": "Ziegelbrücke", "Product": [{"name": "S 2", "cls": "8", "line": "2"}]},
            {"Origin": ${at("Zürich Oerlikon", 8503006, "10:08:00")}, "Destination": ${at("Glattpark", 8591999, "10:20:00")}, "type": "WALK", "duration": "PT12M"}]}}""",
            TripResponse.Trip::class.java)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        TimetableTripActivity.start(from, trip, stop(8503000, "Zürich HB"), stop(8591999, "Glattpark"))
        val screen = Robolectric.buildActivity(TimetableTripActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val stops = { texts(screen.window.decorView, R.id.from_stop) }
        idleUntil { stops().size >= 3 }

        assertEquals(listOf("Zürich HB", "Zürich Oerlikon", "Glattpark"), stops())
    }

    private fun texts(v: View, id: Int): List<String> = (if (v.id == id && v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it), id) } else emptyList()
}
