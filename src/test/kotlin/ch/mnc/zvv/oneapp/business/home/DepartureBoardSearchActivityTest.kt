package ch.mnc.zvv.oneapp.business.home

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.databinding.StopPickerBinding
import backend.AppTest
import ch.mnc.zvv.oneapp.models.Stop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Departure board: the search screen shows its view model's stop, direction filter and search
// label in its fields, and shows the direction field only while the options ask for directions.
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
}
