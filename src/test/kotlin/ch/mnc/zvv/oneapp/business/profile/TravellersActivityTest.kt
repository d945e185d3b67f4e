/*
 * Walks the list-to-editor round trip. The list's add button yields an intent started for a
 * result, and that intent builds the editor. The test fills and saves the traveller there, then
 * brings the same list activity back to the foreground and waits until the new name is shown.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.DatePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import host.views

// Profile, Travellers: a traveller added with the list's add button (the editor, saved) is listed
// when the list shows again.
class TravellersActivityTest : AppTest() {

    @Test
    fun anAddedTravellerIsListedBackInTheList() {
        val list = Robolectric.buildActivity(TravellersActivity::class.java).setup()
        list.get().findViewById<View>(R.id.bound_7f0a0067).performClick()
        // The editor is built from exactly this intent, so whatever extras the list puts on it
        // reach the editor.
        val started = shadowOf(list.get()).nextStartedActivityForResult
        // Pausing and stopping the list mirrors it going to the background while the editor is
        // open.
        list.pause().stop()

        val editor = Robolectric.buildActivity(EditTravellerActivity::class.java, started.intent).setup().get()
        fun field(hint: String) = views(editor.window.decorView).filterIsInstance<EditText>().single { it.hint == hint }
        field("First name").setText("Ada")
        field("Last name").setText("Lovelace")
        field("Date of birth").requestFocus()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        // Save becomes enabled only after the picked birthdate has been applied, so the click
        // waits for it.
        idleUntil { views(editor.window.decorView).filterIsInstance<Button>().single { it.text == "Save" }.isEnabled }
        views(editor.window.decorView).filterIsInstance<Button>().single { it.text == "Save" }.performClick()
        idleUntil { editor.isFinishing }

        // Restarting and resuming the stopped list is what gives it the chance to show the new
        // traveller.
        list.restart().resume()
        // isShown excludes rows that exist in the tree but are not visible.
        fun listed() = views(list.get().window.decorView).any { it is TextView && it.isShown && it.text == "Ada Lovelace" }
        idleUntil(::listed)
        assertTrue(listed())
    }
}
