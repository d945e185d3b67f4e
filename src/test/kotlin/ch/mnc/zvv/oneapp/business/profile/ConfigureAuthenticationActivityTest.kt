/*
 * Drives the password setup screen through its views. The two shown password fields are typed
 * into, and the activate button's enabled state is read after idling the main looper. A click then
 * finishes the screen and leaves the stored hash in the app's SharedPreferences, resolved from
 * Koin.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.SharedPreferences
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import backend.AppTest
import ch.mnc.zvv.oneapp.extensions.sha1Hex
import host.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Settings, set up login: the password typed twice activates the password login, which keeps only
// the password's hash; while the two differ it can't be activated.
class ConfigureAuthenticationActivityTest : AppTest() {

    @Test
    fun thePasswordTypedTwiceActivatesThePasswordLogin() {
        val screen = Robolectric.buildActivity(ConfigureAuthenticationActivity::class.java).setup().get()
        // Destructuring takes the first two shown EditTexts in view-tree order and throws if fewer
        // than two are shown; the hint check below confirms which one is which.
        val (password, repeat) = views(screen.window.decorView).filterIsInstance<EditText>().filter { it.isShown }
        val activate = views(screen.window.decorView).first { it.isShown && (it as? Button)?.text == "Activate password login" }
        assertEquals(listOf("Password", "Repeat password"), listOf(password.hint, repeat.hint).map { it.toString() })

        password.setText("secret1")
        repeat.setText("secret2")
        // Idling runs the posted text-change work, so the disabled state is checked after the
        // screen has seen both entries.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activate.isEnabled)
        repeat.setText("secret1")
        idleUntil { activate.isEnabled }
        activate.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
        val preferences = KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java)
        // The stored value must equal sha1Hex of "secret1", not the typed text itself.
        assertEquals("secret1".sha1Hex(), preferences.getString("main user password", null))
    }
}
