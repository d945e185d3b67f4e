package ch.mnc.zvv.oneapp.business.onboarding

import android.content.Intent
import android.os.Looper
import backend.TicketingBackend
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The start as a phone makes it: App, then the splash, which loads the settings from the backend
// (the local stand-in) and opens home.
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TicketingBackend.start()
        }
    }

    @Test
    fun splashLoadsTheSettingsAndOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        repeat(100) {
            if (next == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                next = shadowOf(splash).nextStartedActivity
            }
        }
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertFalse(home.isFinishing)
    }
}
