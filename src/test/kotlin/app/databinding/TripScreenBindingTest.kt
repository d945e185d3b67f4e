/*
 * Inflates the trip screen layout under the app theme. It then checks that SwipeRefreshBinding
 * holds the very view instances that findViewById returns for their ids, and that executing its
 * pending bindings leaves none pending.
 */
package app.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import ch.mnc.zvv.oneapp.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The manifest's App is not in the build yet: a plain Application hosts the views.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripScreenBindingTest {

    @Test
    fun bindsTheTripScreenByItsNumericIds() {
        // The theme wrapper lets the themed attributes in the layout resolve during inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        // The root is inflated with no parent and is not attached.
        val root = LayoutInflater.from(context).inflate(R.layout.timetable_trip_activity, null, false)
        val binding = SwipeRefreshBinding(root)
        assertSame(root.findViewById(R.id.swipeRefresh), binding.swipeRefresh)
        assertSame(root.findViewById(R.id.container), binding.container)
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }
}
