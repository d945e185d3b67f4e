/*
 * Inflates the zone upgrade layout and runs FareLabelsBinding's pending bindings. It then checks
 * that each zone label shows the shared zone-count format filled with its zones, and that the
 * binding exposes the introductory text view itself.
 */
package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import ch.mnc.zvv.oneapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The manifest's App is not in the build yet: a plain Application hosts the views.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZoneUpgradeBindingTest {

    @Test
    fun showsTheFareLabelOfEachZoneCount() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.activity_ticket_zone_upgrade, null, false)
        val binding = FareLabelsBinding(root)
        // The bindings run before any label is read.
        binding.executePendingBindings()
        // Expected texts are built from the same resource rather than written out, so they follow
        // whatever the strings hold.
        val zones = context.getString(R.string.zone_count_label)
        assertEquals(String.format(zones, "1-2"), binding.label12.text.toString())
        assertEquals(String.format(zones, "7"), binding.label7.text.toString())
        assertSame(root.findViewById(R.id.introductoryText), binding.introductoryText)
    }
}
