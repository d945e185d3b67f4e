package ch.mnc.zvv.oneapp.business.profile

import android.view.View
import android.widget.TextView
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.swisspass.SwissPassAccountInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Profile, logged out: the header's icon opens the SwissPass account screen, whose title bar names it.
class ProfileActivityTest : AppTest() {

    @Test
    fun headerIconOpensTheSwissPassAccountScreen() {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.bound_7f0a02be).performClick()
        val started = shadowOf(profile).nextStartedActivity
        assertEquals(SwissPassAccountInfoActivity::class.java.name, started.component!!.className)

        val info = Robolectric.buildActivity(SwissPassAccountInfoActivity::class.java, started).setup().get()
        assertEquals("SwissPass account", info.findViewById<TextView>(R.id.title).text.toString())
    }
}
