package ch.mnc.zvv.oneapp.business.profile

import android.view.View
import app.databinding.KukoFormBinding
import backend.AppTest
import backend.TicketingShop
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences.Language
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric

// Profile, communication preferences: what the user saves is what the backend keeps and the screen
// shows when it opens again, the chosen language included (the app adds its own language to every
// POST, after the form's).
class KukoActivityTest : AppTest() {

    private val repository get() = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)

    @Before
    fun saveMainTraveller() {
        val customer = TicketingShop.customers[1]
        runBlocking { repository.saveTraveller(Traveller(firstname = customer.firstname, lastname = customer.name, isMain = true, technicalId = customer.technicalId)) }
    }

    /** Opens the form once it has loaded the main traveller's preferences. */
    private fun openForm() = Robolectric.buildActivity(KukoActivity::class.java).setup().get()
        .also { idleUntil { it.viewModel.saveSucceeded.value == true } }

    @Test
    fun savedPreferencesKeepTheChosenLanguage() {
        val first = openForm()
        val form = first.binding as KukoFormBinding
        // The language dropdown offers DE, FR, IT, EN: the user picks FR.
        form.fourthDropdown.onItemClickListener.onItemClick(null, form.fourthDropdown, 1, 1)
        form.inputField.setText("beat@example.org")
        first.findViewById<View>(R.id.bound_7f0a04dd).performClick()
        idleUntil { runBlocking { repository.findMainTraveller() }?.email == "beat@example.org" }

        val again = openForm()
        assertEquals(Language.FR, again.viewModel.communicationLanguage.get())
        assertEquals("beat@example.org", again.viewModel.communicationEmail.get())
    }

    @Test
    fun eachDropdownIsLabelledWithWhatItSets() {
        val form = openForm().binding as KukoFormBinding
        assertEquals(
            listOf("Yearly abo reminder", "Monthly abo reminder", "General reminder", "Communication language"),
            listOf(form.firstDropdown, form.secondDropdown, form.thirdDropdown, form.fourthDropdown).map { it.hint?.toString() })
    }

    @Test
    fun oneSaveIsGreyedOutForAnInvalidEmail() {
        val activity = openForm()
        (activity.binding as KukoFormBinding).inputField.setText("anna@")
        // The Save that ButterKnife gives the click is the one the binding greys out.
        val save = activity.findViewById<View>(R.id.bound_7f0a04dd)
        idleUntil { !save.isEnabled }
        assertFalse(save.isEnabled)
    }
}
