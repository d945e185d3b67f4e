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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

// Profile, the main traveller without a SwissPass: a birth date typed as the app shows dates is
// stored on the main traveller when saved, and the screen closes; an adult's "Log in with SwissPass"
// opens the SwissPass login.
class EditMainUserActivityTest : AppTest() {

    @Test
    fun savingStoresTheTypedBirthdate() {
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { repository.saveTraveller(Traveller(firstname = "Ada", lastname = "Muster", birthdate = 0L, isMain = true)) }

        val screen = Robolectric.buildActivity(EditMainUserActivity::class.java).setup().get()
        val save = screen.findViewById<View>(R.id.button_save_contact)
        idleUntil { screen.findViewById<android.widget.TextView>(R.id.main_user_name).text.isNotEmpty() }
        screen.findViewById<EditText>(R.id.edit_text_birth_date).setText("02.03.1980")
        idleUntil { save.isEnabled }
        save.performClick()
        idleUntil { screen.isFinishing }

        assertTrue(screen.isFinishing)
        val expected = LocalDate.of(1980, 3, 2).atStartOfDay(ZoneId.of("Europe/Zurich")).toInstant().toEpochMilli()
        assertEquals(expected, runBlocking { repository.findMainTraveller() }!!.birthdate)
    }

    @Test
    fun logInWithSwissPassOpensTheSwissPassLogin() {
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { repository.saveTraveller(Traveller(firstname = "Ada", lastname = "Muster", birthdate = 0L, isMain = true)) }

        val screen = Robolectric.buildActivity(EditMainUserActivity::class.java).setup().get()
        idleUntil { screen.findViewById<android.widget.TextView>(R.id.main_user_name).text.isNotEmpty() }
        screen.findViewById<EditText>(R.id.edit_text_birth_date).setText("02.03.1980")
        val login = screen.findViewById<View>(R.id.button_add_swiss_pass)
        idleUntil { login.isShown }
        login.performClick()
        idleUntil { screen.isFinishing }

        assertEquals(LoginSwissPassActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }
}
