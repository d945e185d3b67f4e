package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.UserMode
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent

// Login with the SwissPass entered by hand: with both numbers typed, the customer the backend
// finds for them becomes the main traveller (a wrong postcode finds none), and the user is identified; the same SwissPass
// entered again is refused as already linked, and a customer the backend doesn't find links
// nothing.
class AddSwissPassManuallyViewModelTest : AppTest() {

    @Test
    fun theFoundCustomerBecomesTheMainTravellerOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val travellers = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        val form = AddSwissPassManuallyViewModel(app)
        form.customerNumber = "S12345678"
        form.inputWatcher.afterTextChanged(null)
        assertFalse(form.canSubmit.get())
        form.technicalId = "8002"
        form.inputWatcher.afterTextChanged(null)
        assertTrue(form.canSubmit.get())

        assertFalse(runBlocking { form.linkSwissPass(null) })
        assertEquals(UserMode.ANONYMOUS, runBlocking { travellers.getUserMode() })

        form.technicalId = "8001"
        assertTrue(runBlocking { form.linkSwissPass(null) })
        assertEquals(mapOf("ckm" to "S12345678", "plz" to "8001"), sentForm("searchNovaCustomer"))
        val main = runBlocking { travellers.findMainTraveller() }!!
        assertEquals(listOf("Anna", "Muster", "4f1c2a9e-0001-4d3b-9a11-6c2f1e7b0a01", true), listOf(main.firstname, main.lastname, main.technicalId, main.hasHalfFare))
        assertEquals(UserMode.IDENTIFIED, runBlocking { travellers.getUserMode() })

        assertTrue(runBlocking { form.linkSwissPass(null) })
        assertEquals(app.getString(R.string.error_swisspass_already_linked), form.errorMessage)
        assertEquals(1, runBlocking { travellers.getTravellers() }.size)
    }
}
