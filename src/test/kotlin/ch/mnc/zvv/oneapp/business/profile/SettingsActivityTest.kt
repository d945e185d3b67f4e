package ch.mnc.zvv.oneapp.business.profile

import android.widget.TextView
import backend.AppTest
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import host.DeviceSteps
import host.views
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

// Settings, the newsletter: its switch gives the marketing consent with the e-mail typed below it,
// which the main traveller then keeps; without a valid e-mail the switch goes back off and the
// SwissPass dialog says so.
class SettingsActivityTest : AppTest() {

    @Test
    fun theNewsletterSwitchTakesTheConsentWithTheTypedEmail() {
        DeviceSteps.online(RuntimeEnvironment.getApplication())
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { repository.saveTraveller(Traveller(firstname = "Ada", lastname = "Lovelace", isMain = true)) }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idleUntil { settings.viewModel.phoneNumberState.value != null }
        val newsletter = settings.profileBinding!!.toggleSwitch
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { views(it.window!!.decorView) }.orEmpty()
            .filterIsInstance<TextView>().map { it.text.toString() }

        newsletter.performClick()
        idleUntil { "Your SwissPass settings could not be loaded." in dialog() }
        assertTrue(dialog().toString(), "Your SwissPass settings could not be loaded." in dialog())
        assertFalse(newsletter.isChecked)
        ShadowDialog.getLatestDialog().dismiss()

        settings.profileBinding!!.inputEditText.setText("ada@example.org")
        newsletter.performClick()
        idleUntil { runBlocking { repository.findMainTraveller() }?.email == "ada@example.org" }
        assertEquals("ada@example.org", runBlocking { repository.findMainTraveller() }?.email)
        assertTrue(newsletter.isChecked && settings.viewModel.marketingConsentEnabled)
    }
}
