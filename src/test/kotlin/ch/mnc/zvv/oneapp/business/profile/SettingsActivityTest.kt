package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import appcontext.AppContext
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import java.util.Locale

// Settings, the newsletter: its switch gives the marketing consent with the e-mail typed below it,
// which the main traveller then keeps; without a valid e-mail the switch goes back off and the
// SwissPass dialog says so. Reopened, Settings shows the consent and the e-mail, and the language
// picked from its dropdown's list; System language follows the device's language, also after Deutsch. Its System
// app settings button opens the app's page in the system settings, and its login button the login set-up.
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

        val invalidEmail = "Your SwissPass settings could not be loaded or saved. Please check your e-mail address."
        fun assertInvalidEmailShownAndDismiss() {
            idleUntil { invalidEmail in dialog() }
            assertTrue(dialog().toString(), invalidEmail in dialog())
            ShadowDialog.getLatestDialog().dismiss()
        }
        newsletter.performClick()
        assertInvalidEmailShownAndDismiss()
        assertFalse(newsletter.isChecked)
        // The keyboard's Done on the e-mail field saves it: the same message.
        settings.profileBinding!!.inputEditText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertInvalidEmailShownAndDismiss()

        settings.profileBinding!!.inputEditText.setText("ada@example.org")
        newsletter.performClick()
        idleUntil { runBlocking { repository.findMainTraveller() }?.email == "ada@example.org" }
        assertEquals("ada@example.org", runBlocking { repository.findMainTraveller() }?.email)
        assertTrue(newsletter.isChecked && settings.viewModel.marketingConsentEnabled)
    }

    @Test
    fun reopenedSettingsShowTheNewsletterConsentAndEmail() {
        DeviceSteps.online(RuntimeEnvironment.getApplication())
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { repository.saveTraveller(Traveller(firstname = "Ada", lastname = "Lovelace", isMain = true)) }
        val first = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idleUntil { first.viewModel.phoneNumberState.value != null }
        first.profileBinding!!.inputEditText.setText("ada@example.org")
        first.profileBinding!!.toggleSwitch.performClick()
        idleUntil { runBlocking { repository.findMainTraveller() }?.email == "ada@example.org" }

        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idleUntil { again.profileBinding!!.toggleSwitch.isChecked }
        assertTrue(again.profileBinding!!.toggleSwitch.isChecked)
        assertEquals("ada@example.org", again.profileBinding!!.inputEditText.text.toString())
    }

    // No main traveller yet: the keyboard's Done on a valid e-mail still ends the save and hides the keyboard.
    @Test
    fun doneOnAValidEmailWithoutAMainTravellerHidesTheKeyboard() {
        DeviceSteps.online(RuntimeEnvironment.getApplication())
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val keyboard = settings.getSystemService(InputMethodManager::class.java)
        settings.profileBinding!!.inputEditText.setText("ada@example.org")
        keyboard.showSoftInput(settings.profileBinding!!.inputEditText, 0)
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        settings.profileBinding!!.inputEditText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idleUntil { !shadowOf(keyboard).isSoftInputVisible }
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    /** Opens a new Settings, taps its language field and picks the list's entry at [position] (System language, Deutsch, English). */
    private fun pickLanguage(position: Int): SettingsActivity {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val dropdown = settings.profileBinding!!.dropdownView
        val time = SystemClock.uptimeMillis()
        dropdown.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        dropdown.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idleUntil { ShadowListPopupWindow.getLatestListPopupWindow()?.listView?.childCount == 3 }
        val list = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        list.performItemClick(list.getChildAt(position), position, position.toLong())
        return settings
    }

    @Test
    fun aLanguagePickedFromTheListStaysAfterReopening() {
        val settings = pickLanguage(1)

        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(settings.getString(2131953194), again.profileBinding!!.dropdownView.text.toString())
    }

    // System language after Deutsch: dates (the default locale) and the app's texts follow the device's English again.
    @Test
    fun systemLanguageAfterDeutschFollowsTheDevice() {
        pickLanguage(1)
        pickLanguage(0)
        assertEquals(Locale.ENGLISH, Locale.getDefault())
        assertEquals(Locale.ENGLISH, AppContext.context.resources.configuration.locales[0])
    }

    // The system settings button (0x7f0a0597, which SettingsActivity_ViewBinding gives
    // onClickSystemAppSettings) shows its word and opens the app's page in the system settings.
    @Test
    fun theSystemAppSettingsButtonOpensTheAppsSystemPage() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val button = views(settings.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == "System app settings" }
        button.performClick()
        val started: Intent = shadowOf(settings).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals("package:" + settings.packageName, started.data.toString())
    }

    // The button that shows the app login's state (the binding's title, binding_1) is the view
    // SettingsActivity_ViewBinding gives onClickActivateAuthenticationButton (0x7f0a005e): with no
    // password or biometrics its tap opens the login set-up.
    @Test
    fun theLoginStateButtonOpensTheLoginSetUp() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val button = settings.profileBinding!!.actionButton
        assertEquals("Biometric login off", button.text.toString())
        button.performClick()
        assertEquals(ConfigureAuthenticationActivity::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
    }
}
