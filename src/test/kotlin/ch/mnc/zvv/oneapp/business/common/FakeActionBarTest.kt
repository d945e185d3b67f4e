/*
 * Inflates FakeActionBar in a context themed with AppTheme and sets its title and non-production
 * text. It reads both back from the child TextViews by id and checks that leftArea is bound to the
 * view with id leftArea.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import ch.mnc.zvv.oneapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The manifest's App is not in the build yet: a plain Application hosts the views.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FakeActionBarTest {

    @Test
    fun bindsTheLayoutAndShowsTheTitles() {
        // Wrapping the application context in AppTheme lets the theme attributes the bar's layout
        // uses resolve.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val bar = FakeActionBar(context, null)
        bar.setTitle("Timetable")
        bar.setNonProdVersionTitleText("beta")
        assertEquals("Timetable", bar.findViewById<android.widget.TextView>(R.id.title).text.toString())
        assertEquals("beta", bar.findViewById<android.widget.TextView>(R.id.nonProdVersionTitleText).text.toString())
        // leftArea!! fails the test if the bar did not bind that view.
        assertEquals(R.id.leftArea, bar.leftArea!!.id)
    }
}
