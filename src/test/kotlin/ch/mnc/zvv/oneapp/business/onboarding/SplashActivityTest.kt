package ch.mnc.zvv.oneapp.business.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import backend.AppTest
import backend.HafasServer
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.models.Stop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// The start as a phone makes it: App, then the splash, which loads the settings from the backend
// (the local stand-in) and routes the launch intent.
class SplashActivityTest : AppTest() {

    private fun nextScreen(splash: SplashActivity): Intent? {
        var next: Intent? = null
        repeat(100) {
            if (next == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                next = shadowOf(splash).nextStartedActivity
            }
        }
        return next
    }

    @Test
    fun splashLoadsTheSettingsAndOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = nextScreen(splash)
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertFalse(home.isFinishing)
    }

    // A stop's QR code (deep link) names the stop: it is looked up in HAFAS and its departure
    // board opens.
    @Test
    fun aStopsQrCodeOpensItsDepartureBoard() {
        Service.api()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://qr.transit.example/departures?HALTESTELLENNAME=Zürich%2C%20Central"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()

        val next = nextScreen(splash)
        assertEquals(DepartureBoardSearchActivity::class.java.name, next?.component?.className)
        @Suppress("DEPRECATION")
        assertEquals("Zürich, Central", (next!!.getParcelableExtra<Stop>("stop"))?.name)
        val query = HafasServer.requests["location.name"]!!.query
        assertEquals(listOf("input=Zürich, Central", "type=S"), query.split("&").filter { it.startsWith("input=") || it.startsWith("type=") })
    }

    // A stop's QR code whose lookup fails says the data could not be loaded (it said "Saved.").
    @Test
    fun aStopsQrCodeWhoseLookupFailsSaysSo() {
        Service.api()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://qr.transit.example/departures?HALTESTELLENNAME=Nowhere"))
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        val message = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        repeat(100) {
            if (message()?.startsWith("Allow location") != false) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        assertEquals("The data could not be loaded. Please try again later.", message())
    }
}
