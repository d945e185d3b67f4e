/*
 * Runs the main-traveller edit screen against a traveller stored through the repository
 * beforehand. Each test waits for the screen's asynchronous load, using the filled name, date or
 * the shown add-pass button as the sign, before it types. It saves by clicking and waits for the
 * screen to finish. The stored birth date is then compared as epoch milliseconds at midnight in
 * Europe/Zurich.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.view.View
import android.widget.EditText
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.home.LoginSwissPassActivity
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

// Profile, the main traveller without a SwissPass: the screen opens with the stored birth date, Save
// allowed and, for an adult, the SwissPass login offered, which "Log in with SwissPass" opens; a birth
// date typed as the app shows dates is stored on the main traveller when saved, and the screen closes;
// one with more characters after the date is no date: Save stores nothing.
class EditMainUserActivityTest : AppTest() {

    @Test
    fun opensWithTheStoredBirthdate() {
        // Midnight of 1 January 1984 in the Zurich zone, as epoch milliseconds; this is the form
        // in which the traveller stores its birth date.
        val birthdate = LocalDate.of(1984, 1, 1).atStartOfDay(ZoneId.of("Europe/Zurich")).toInstant().toEpochMilli()
        runBlocking {
            KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
                .saveTraveller(Traveller(firstname = "Ada", lastname = "Lovelace", birthdate = birthdate, isMain = true))
        }
        val screen = Robolectric.buildActivity(EditMainUserActivity::class.java).setup().get()
        val field = screen.findViewById<EditText>(R.id.edit_text_birth_date)
        // The date is filled in after an asynchronous load, so reading it straight after setup
        // could find the field still empty.
        idleUntil { field.text.isNotEmpty() }
        // Shown day first, with dots: 1 January 1984 reads "01.01.1984".
        assertEquals("01.01.1984", field.text.toString())
        assertTrue(screen.findViewById<View>(R.id.button_save_contact).isEnabled)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.button_add_swiss_pass).visibility)

        screen.findViewById<View>(R.id.button_add_swiss_pass).performClick()
        assertEquals(LoginSwissPassActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // Opening the login also closes this screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun savingStoresTheTypedBirthdate() {
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        // A birth date of 0L, the epoch instant itself, so saving must overwrite a value that is
        // present.
        runBlocking { repository.saveTraveller(Traveller(firstname = "Ada", lastname = "Muster", birthdate = 0L, isMain = true)) }

        val screen = Robolectric.buildActivity(EditMainUserActivity::class.java).setup().get()
        val save = screen.findViewById<View>(R.id.button_save_contact)
        // Waiting for the name means the stored traveller has been loaded, so the date typed next
        // is not replaced by the loaded one.
        idleUntil { screen.findViewById<android.widget.TextView>(R.id.main_user_name).text.isNotEmpty() }
        // Read day first: "02.03.1980" is 2 March 1980, as the expected value below confirms.
        screen.findViewById<EditText>(R.id.edit_text_birth_date).setText("02.03.1980")
        idleUntil { save.isEnabled }
        save.performClick()
        idleUntil { screen.isFinishing }

        assertTrue(screen.isFinishing)
        val expected = LocalDate.of(1980, 3, 2).atStartOfDay(ZoneId.of("Europe/Zurich")).toInstant().toEpochMilli()
        assertEquals(expected, runBlocking { repository.findMainTraveller() }!!.birthdate)
    }

    // A main traveller with no stored birth date: the screen opens (the adult's SwissPass login
    // offered) and takes one.
    @Test
    fun savingStoresABirthdateWhereNoneWasStored() {
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        // No birth date is given, so the stored traveller's birth date is null.
        runBlocking { repository.saveTraveller(Traveller(firstname = "Ada", lastname = "Muster", isMain = true)) }

        val screen = Robolectric.buildActivity(EditMainUserActivity::class.java).setup().get()
        val swissPass = screen.findViewById<View>(R.id.button_add_swiss_pass)
        idleUntil { swissPass.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, swissPass.visibility)
        val save = screen.findViewById<View>(R.id.button_save_contact)
        screen.findViewById<EditText>(R.id.edit_text_birth_date).setText("02.03.1980")
        idleUntil { save.isEnabled }
        save.performClick()
        idleUntil { screen.isFinishing }

        val expected = LocalDate.of(1980, 3, 2).atStartOfDay(ZoneId.of("Europe/Zurich")).toInstant().toEpochMilli()
        assertEquals(expected, runBlocking { repository.findMainTraveller() }!!.birthdate)
    }

    @Test
    fun aDateWithMoreCharactersAfterItIsNotSaved() {
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { repository.saveTraveller(Traveller(firstname = "Ada", lastname = "Muster", isMain = true)) }

        val screen = Robolectric.buildActivity(EditMainUserActivity::class.java).setup().get()
        idleUntil { screen.findViewById<View>(R.id.button_add_swiss_pass).visibility == View.VISIBLE }
        // The trailing x makes the text no date, even though it starts with a valid one.
        screen.findViewById<EditText>(R.id.edit_text_birth_date).setText("02.03.1980x")
        screen.findViewById<View>(R.id.button_save_contact).performClick()
        // Gives the click time to act; the screen is expected to stay open.
        idleUntil { screen.isFinishing }

        assertFalse(screen.isFinishing)
        // The birth date stays null, so nothing was written for the rejected text.
        assertNull(runBlocking { repository.findMainTraveller() }!!.birthdate)
    }
}
