/*
 * Drives the traveller editor in Robolectric: an Intent with extras picks what is edited, and the
 * test finds its widgets by hint or label in the flattened view tree of the decor view. Typing,
 * the date picker dialog and main-looper idling move the form's Save state, and the saved or
 * deleted result is read back through the TravellerRepository from Koin. The first test uses the
 * main-traveller extra; the second saves Bea first and passes her as the "traveller" extra, so the
 * editor has a stored row to delete.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import host.views

// "Continue without SwissPass": the main traveller's form, filled by its hints (first name, last
// name, the birthdate from its picker), is saved as the main traveller; with the first name emptied
// the screen keeps Save disabled.
class EditTravellerActivityTest : AppTest() {

    @Test
    fun theMainTravellerIsSavedOnlyWithAFirstName() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), EditTravellerActivity::class.java)
            .putExtra("main traveller", true)
        val activity = Robolectric.buildActivity(EditTravellerActivity::class.java, intent).setup().get()
        val all = views(activity.window.decorView)
        // single fails if no EditText, or more than one, carries the hint, so a renamed or
        // duplicated hint breaks the test here.
        fun field(hint: String) = all.filterIsInstance<EditText>().single { it.hint == hint }
        val save = all.filterIsInstance<Button>().single { it.text == "Save" }

        field("First name").setText("Ada")
        field("Last name").setText("Lovelace")
        // Focusing the birthdate field is what the test relies on to show the picker; the cast
        // fails if the last dialog is not a DatePickerDialog.
        field("Date of birth").requestFocus()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        // Runs the posted main-looper work so Save's enabled state reflects the texts before it is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, save.isEnabled)
        field("First name").setText("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, save.isEnabled)

        // The first name is restored first; otherwise Save stays disabled and its click saves
        // nothing.
        field("First name").setText("Ada")
        save.performClick()
        idleUntil { activity.isFinishing }
        val stored = get<TravellerRepository>(TravellerRepository::class.java)
        // Declared outside the lambda so the traveller read inside onMainLooper is visible to the
        // assertions.
        var main: ch.mnc.zvv.oneapp.models.Traveller? = null
        onMainLooper { main = stored.findMainTraveller() }
        // A missing traveller renders as "null null", which still fails the comparison.
        assertEquals("Ada Lovelace", "${main?.firstname} ${main?.lastname}")
        assertEquals(true, main?.birthdate != null)
    }

    // A traveller's Delete, confirmed, removes them and closes the editor (back to the travellers list).
    @Test
    fun aConfirmedDeleteClosesTheEditor() {
        val stored = get<TravellerRepository>(TravellerRepository::class.java)
        val bea = ch.mnc.zvv.oneapp.models.Traveller(firstname = "Bea", lastname = "Keller")
        onMainLooper { stored.saveTraveller(bea) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), EditTravellerActivity::class.java)
            .putExtra("traveller", bea)
        val activity = Robolectric.buildActivity(EditTravellerActivity::class.java, intent).setup().get()
        views(activity.window.decorView).filterIsInstance<Button>().single { it.text == "Delete" }.performClick()
        // android.R.id.button1 is the positive button of the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1).performClick()
        idleUntil { activity.isFinishing }
        assertEquals(true, activity.isFinishing)
        var names: List<String> = listOf("?")
        onMainLooper { names = stored.getTravellers().map { it.firstname } }
        assertEquals(false, "Bea" in names)
    }
}
