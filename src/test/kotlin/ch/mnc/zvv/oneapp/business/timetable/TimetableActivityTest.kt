package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.material.chip.Chip
import host.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Timetable search: the options the options screen confirms come back to the search, which
// searches again with them (only trams here) and shows the via field when Via is on, whose stop
// search's stop the trip search then goes through.
class TimetableActivityTest : AppTest() {

    private fun stop(didok: Int, name: String) = Stop(didok, name, 47.37, 8.54, true, true, true, false, name, hafasId = "$didok")

    @Test
    fun theConfirmedOptionsSearchAgainAndViaShowsTheViaField() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TimetableActivity::class.java)
            .putExtra("BUNDLE_STOP_ORIGIN", stop(8503006, "Zürich Oerlikon")).putExtra("BUNDLE_STOP_DESTINATION", stop(8503020, "Zürich Hardbrücke"))
        val search = Robolectric.buildActivity(TimetableActivity::class.java, intent).setup().get()
        val lines = { views(search.window.decorView).filter { it.id == R.id.timetable_activity_rightleg_vehicle_label && it.isShown }.map { (it as TextView).text.toString() }.toSet() }
        idleUntil { lines().isNotEmpty() }
        assertTrue(lines().toString(), "S2" in lines())

        search.findViewById<View>(R.id.optionsButton).performClick()
        val started = shadowOf(search).nextStartedActivityForResult
        val options = Robolectric.buildActivity(TimetableOptionsActivity::class.java, started.intent).setup().get()
        views(options.window.decorView).first { it is Chip && it.text == "Tram" }.performClick()
        views(options.window.decorView).first { it is SwitchCompat && it.text == "Via" }.performClick()
        options.findViewById<View>(R.id.confirmButton).performClick()
        shadowOf(search).receiveResult(started.intent, shadowOf(options).resultCode, shadowOf(options).resultIntent)
        idleUntil { sentForm("getTrips")?.get("ttTypes") == "512" && lines() == setOf("11", "4") }

        assertEquals(setOf("11", "4"), lines())
        assertTrue(search.findViewById<View>(R.id.viaAutoCompleteTextView).isShown)

        // The header folds when Via changes: the origin unfolds it, then Via opens the stop search
        // and the picked stop fills it and goes into the trip search.
        search.findViewById<View>(R.id.originAutoCompleteTextView).requestFocus()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        search.findViewById<View>(R.id.viaAutoCompleteTextView).requestFocus()
        val stopSearch = shadowOf(search).nextStartedActivityForResult
        assertEquals(StopRequestType.TIMETABLE_VIA_REQUEST, stopSearch.intent.extras?.get("request"))
        shadowOf(search).receiveResult(stopSearch.intent, Activity.RESULT_OK, Intent().putExtra("stop", stop(8591059, "Zürich, Central")))
        idleUntil { sentForm("getTrips")?.get("via") == "8591059" }
        assertEquals("8591059", sentForm("getTrips")?.get("via"))
        assertEquals("Zürich, Central", search.findViewById<TextView>(R.id.viaAutoCompleteTextView).text.toString())
    }

    // The options screen heads its groups: the options, the transfer time, the preferred
    // connections, the means of transport and the walking distance.
    @Test
    fun theOptionsHeadTheirGroups() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TimetableOptionsActivity::class.java).putExtra("timetable_options", TimetableOptions())
        val options = Robolectric.buildActivity(TimetableOptionsActivity::class.java, intent).setup().get()
        val titleBar = views(options.findViewById(R.id.const_title_bar))
        val texts = views(options.window.decorView).filter { it is TextView && it !is Button && it.isShown && it !in titleBar }.map { (it as TextView).text.toString() }
        assertEquals(listOf("Options", "Minimum transfer time", "Normal", "Preferred connections", "Means of transport", "Maximum walking distance to and from stops", "2000 m"), texts)
    }

    // A search that finds no trips ends its loading: the list's "Loading trips" row goes (no line
    // from Zürich HB reaches Zürich Bürkliplatz (See), only the boat from Küsnacht).
    @Test
    fun aSearchWithoutTripsEndsItsLoadingRow() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TimetableActivity::class.java)
            .putExtra("BUNDLE_STOP_ORIGIN", stop(8503000, "Zürich HB")).putExtra("BUNDLE_STOP_DESTINATION", stop(8503651, "Zürich Bürkliplatz (See)"))
        val search = Robolectric.buildActivity(TimetableActivity::class.java, intent).setup().get()
        val loadingRow = { views(search.window.decorView).any { it is TextView && it.isShown && it.text.toString() == "Loading trips" } }
        idleUntil { search.timetableViewModel.tripsLoaded.get() && !loadingRow() }

        assertTrue(search.timetableViewModel.tripsLiveData.value!!.isEmpty())
        assertFalse(loadingRow())
    }

    // Swapping the stops there and back lists the trips each time (a reload forgets the trips
    // that an earlier search showed).
    @Test
    fun swappingTheStopsThereAndBackListsTheTrips() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TimetableActivity::class.java)
            .putExtra("BUNDLE_STOP_ORIGIN", stop(8503010, "Zürich Enge")).putExtra("BUNDLE_STOP_DESTINATION", stop(8506000, "Winterthur"))
        val search = Robolectric.buildActivity(TimetableActivity::class.java, intent).setup().get()
        val trips = { search.timetableViewModel.tripsLiveData.value!!.map { it.ctxRecon } }
        idleUntil { trips().isNotEmpty() }
        val there = trips()
        search.findViewById<View>(R.id.switchButton).performClick()
        idleUntil { trips().isNotEmpty() && trips() != there }
        search.findViewById<View>(R.id.switchButton).performClick()
        idleUntil { trips() == there }

        assertEquals(there, trips())
    }

    // A rotation while the travel time sheet is open re-creates it with the search's travel time.
    @Test
    fun theTravelTimeSheetOutlivesARotation() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TimetableActivity::class.java)
            .putExtra("BUNDLE_STOP_ORIGIN", stop(8503000, "Zürich HB")).putExtra("BUNDLE_STOP_DESTINATION", stop(8503006, "Zürich Oerlikon"))
        val search = Robolectric.buildActivity(TimetableActivity::class.java, intent).setup()
        search.get().onTravelTimeEdit()
        shadowOf(Looper.getMainLooper()).idle()
        search.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = search.get().supportFragmentManager.fragments.filterIsInstance<TravelTimeEditFragment>().single()
        assertTrue(sheet.viewModel === search.get().timetableViewModel.tripSearch)
    }
}
