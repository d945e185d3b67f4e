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
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric

// Profile, communication preferences: what the user saves is what the backend keeps and the screen
// shows when it opens again, the chosen language included (the app adds its own language to every
// POST, after the form's).
class KukoActivityTest : AppTest() {

    @Test
    fun savedPreferencesKeepTheChosenLanguage() {
        val customer = TicketingShop.customers[1]
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { repository.saveTraveller(Traveller(firstname = customer.firstname, lastname = customer.name, isMain = true, technicalId = customer.technicalId)) }
        val first = Robolectric.buildActivity(KukoActivity::class.java).setup().get()
        idleUntil { first.viewModel.saveSucceeded.value == true }
        val form = first.binding as KukoFormBinding
        // The language dropdown offers DE, FR, IT, EN: the user picks FR.
        form.fourthDropdown.onItemClickListener.onItemClick(null, form.fourthDropdown, 1, 1)
        form.inputField.setText("beat@example.org")
        first.findViewById<View>(R.id.bound_7f0a04dd).performClick()
        idleUntil { runBlocking { repository.findMainTraveller() }?.email == "beat@example.org" }

        val again = Robolectric.buildActivity(KukoActivity::class.java).setup().get()
        idleUntil { again.viewModel.saveSucceeded.value == true }
        assertEquals(Language.FR, again.viewModel.communicationLanguage.get())
        assertEquals("beat@example.org", again.viewModel.communicationEmail.get())
    }

    @Test
    fun oneSaveIsGreyedOutForAnInvalidEmail() {
        val customer = TicketingShop.customers[1]
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { repository.saveTraveller(Traveller(firstname = customer.firstname, lastname = customer.name, isMain = true, technicalId = customer.technicalId)) }
        val activity = Robolectric.buildActivity(KukoActivity::class.java).setup().get()
        idleUntil { activity.viewModel.saveSucceeded.value == true }
        (activity.binding as KukoFormBinding).inputField.setText("anna@")
        // The Save that ButterKnife gives the click is the one the binding greys out.
        val save = activity.findViewById<View>(R.id.bound_7f0a04dd)
        idleUntil { !save.isEnabled }
        assertFalse(save.isEnabled)
    }
}
