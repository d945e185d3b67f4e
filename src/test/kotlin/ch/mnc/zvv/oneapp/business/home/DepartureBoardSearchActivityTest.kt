package ch.mnc.zvv.oneapp.business.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.databinding.StopPickerBinding
import backend.AppTest
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.departureboard.DepartureItemView
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.business.timetable.TravelTimeEditFragment
import ch.mnc.zvv.oneapp.models.Stop
import backend.HafasServer
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFragment
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import host.views

// Departure board: the search screen shows its view model's stop, direction filter and search
// label in its fields, and shows the direction field only while the options ask for directions;
// its options screen opens with the board's options, and the ones confirmed there change the board.
class DepartureBoardSearchActivityTest : AppTest() {

    @Test
    fun theSearchScreenShowsItsViewModelsStopDirectionAndLabel() {
        val stop = Stop(8587348, "Zürich, Central", 47.377, 8.544, true, true, true, false, "zurich, central", hafasId = "8587348")
        val intent = Intent(ApplicationProvider.getApplicationContext(), DepartureBoardSearchActivity::class.java).putExtras(bundleOf("stop" to stop))
        val screen = Robolectric.buildActivity(DepartureBoardSearchActivity::class.java, intent).setup().get()
        val binding = screen.binding as StopPickerBinding
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Zürich, Central", binding.filterInput.text.toString())
        assertEquals(View.GONE, binding.searchLayout.visibility)

        val direction = Stop(8591382, "Zürich, Tiefenbrunnen", 47.350, 8.561, true, true, true, false, "zurich, tiefenbrunnen", hafasId = "8591382")
        screen.viewModel.direction.set(direction)
        screen.viewModel.directionOption.set(true)
        screen.viewModel.labelBinding.set("16.12.2026 Departure 10:00")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Zürich, Tiefenbrunnen", binding.searchInput.text.toString())
        assertEquals(View.VISIBLE, binding.searchLayout.visibility)
        assertEquals("16.12.2026 Departure 10:00", binding.label.text.toString())
    }

    // A stop passed with the intent (a stop's QR code) is taken as a picked one: its departures show
    // at once, not at the minute's refresh.
    @Test
    fun aStopFromTheIntentShowsItsDeparturesAtOnce() {
        val stop = Stop(8503000, "Zürich HB", 47.378177, 8.540192, true, false, true, false, "Zürich HB", hafasId = "8503000")
        val intent = Intent(ApplicationProvider.getApplicationContext(), DepartureBoardSearchActivity::class.java).putExtras(bundleOf("stop" to stop))
        val board = Robolectric.buildActivity(DepartureBoardSearchActivity::class.java, intent).setup().get()
        val departures = { views(board.window.decorView).filterIsInstance<DepartureItemView>().filter { it.isShown } }
        idleUntil { departures().isNotEmpty() }

        assertTrue(departures().isNotEmpty())
    }

    // Without a stop, the stop search opens at once, and the stop picked there becomes the board's.
    @Test
    fun theStopPickedInTheSearchBecomesTheBoardsStop() {
        val board = Robolectric.buildActivity(DepartureBoardSearchActivity::class.java).setup().get()
        val search = shadowOf(board).nextStartedActivityForResult
        assertEquals(SearchStopActivity::class.java.name, search.intent.component?.className)

        val central = Stop(8591059, "Zürich, Central", 47.376858, 8.544212, true, false, true, false, "Zürich, Central", hafasId = "8591059")
        shadowOf(board).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("stop", central))
        assertEquals("Zürich, Central", board.viewModel.stop.get()?.name)
    }

    // A departure tapped on the board opens the map on that journey (its stops), from the board's stop.
    @Test
    fun aTappedDepartureOpensItsJourneyOnTheMap() {
        val stop = Stop(8591059, "Zürich, Central", 47.376858, 8.544212, true, false, true, false, "Zürich, Central", hafasId = "8591059")
        val board = Robolectric.buildActivity(DepartureBoardSearchActivity::class.java).setup().get()
        shadowOf(board).receiveResult(shadowOf(board).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("stop", stop))
        var card: View? = null
        idleUntil { card = views(board.window.decorView).filterIsInstance<DepartureItemView>().flatMap(::views).firstOrNull { it.hasOnClickListeners() && it.isShown }; card != null }

        card!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val map = shadowOf(board).nextStartedActivity
        assertEquals(MapActivity::class.java.name, map.component?.className)
        assertEquals("Zürich, Central", map.getParcelableExtra("departure stop", Stop::class.java)?.name)
        assertEquals("Zürich, Central", map.getParcelableExtra("departure element", DepartureElement::class.java)?.stop)
    }

    // The options screen heads its groups: Options over the two switches, Means of transport over
    // the chips.
    @Test
    fun theOptionsHeadTheirGroups() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DepartureOptionsActivity::class.java).putExtra("departure_options", DepartureOptions())
        val options = Robolectric.buildActivity(DepartureOptionsActivity::class.java, intent).setup().get()
        val titleBar = views(options.findViewById(R.id.const_title_bar))
        val texts = views(options.window.decorView).filter { it is TextView && it.isShown && it !in titleBar && (it !is Button || it is CompoundButton) }.map { (it as TextView).text.toString() }
        assertEquals(listOf("Options", "Show direction", "Only the searched stop", "Means of transport", "Train", "Tram", "Bus", "Night services", "Boat", "Mountain railway"), texts)
    }

    // Options: the chosen means of transport (trams) come back, are stored and the board shows only those,
// as arrivals (each confirmation turns the board between departures and arrivals).
    @Test
    fun theConfirmedOptionsChangeTheBoard() {
        val oerlikon = Stop(8503006, "Zürich Oerlikon", 47.4115, 8.5441, true, false, true, false, "Zürich Oerlikon", hafasId = "8503006")
        val board = Robolectric.buildActivity(DepartureBoardSearchActivity::class.java).setup().get()
        shadowOf(board).receiveResult(shadowOf(board).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("stop", oerlikon))
        board.findViewById<View>(R.id.departureOptions).performClick()
        val started = shadowOf(board).nextStartedActivityForResult
        val options = Robolectric.buildActivity(DepartureOptionsActivity::class.java, started.intent).setup().get()
        views(options.window.decorView).first { it is Chip && it.text == "Tram" }.performClick()
        options.findViewById<View>(R.id.confirmButton).performClick()
        shadowOf(board).receiveResult(started.intent, shadowOf(options).resultCode, shadowOf(options).resultIntent)
        val boardModel = { (board.supportFragmentManager.findFragmentByTag("d") as DepartureBoardFragment?)?.viewModel }
        val lines = { boardModel()?.elements?.get().orEmpty().map { it.name }.toSet() }
        idleUntil { HafasServer.requests["arrivalBoard"]?.query?.contains("products=512") == true && lines() == setOf("11") }

        assertEquals(setOf("11"), lines())
        assertEquals(true, board.viewModel.departureOptions.get()?.optionsTransportMeansTram)
        // the confirmation turned the board to arrivals, whose times read so
        assertEquals(true, boardModel()?.rows?.value?.all { it.timeText!!.startsWith("Arrival ") })
        // and the board's header names them
        val header = (board.binding as StopPickerBinding).label.text.toString()
        assertTrue(header, "Arrivals\u00a0" in header)
    }

    // A rotation while the travel time sheet is open re-creates it with the board's travel time.
    @Test
    fun theTravelTimeSheetOutlivesARotation() {
        val stop = Stop(8503000, "Zürich HB", 47.378177, 8.540192, true, false, true, false, "Zürich HB", hafasId = "8503000")
        val intent = Intent(ApplicationProvider.getApplicationContext(), DepartureBoardSearchActivity::class.java).putExtras(bundleOf("stop" to stop))
        val board = Robolectric.buildActivity(DepartureBoardSearchActivity::class.java, intent).setup()
        board.get().onTravelTimeEdit()
        shadowOf(Looper.getMainLooper()).idle()
        board.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = board.get().supportFragmentManager.fragments.filterIsInstance<TravelTimeEditFragment>().single()
        assertTrue(sheet.viewModel === board.get().viewModel.travelTimeEdit)
    }
}
