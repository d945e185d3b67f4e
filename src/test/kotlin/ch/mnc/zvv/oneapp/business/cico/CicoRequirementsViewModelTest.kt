/*
 * Binds the "app" SharedPreferences in Koin, then builds CicoRequirementsViewModel and meets its
 * requirements one at a time, checking ready, valid and message after each step. Fresh instances
 * built from the same application show the accepted terms carried over through those preferences,
 * both when set and when cleared.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.mnc.zvv.oneapp.R
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Check-in onboarding: the traveller may go on only with a payment method, a registered phone
// number, the terms accepted (kept across screens), nothing in progress and a precise location.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CicoRequirementsViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    init {
        // Koin starts in init, so once per test instance. stopKoin after each test is needed
        // because starting Koin while a context is already running throws.
        startKoin { modules(module { single { app.getSharedPreferences("app", Context.MODE_PRIVATE) } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun readyOnlyWhenEveryRequirementIsMet() {
        // With nothing set, the model is not ready and shows the location-not-available text.
        val model = CicoRequirementsViewModel(app)
        assertFalse(model.ready.get())
        assertEquals(app.getString(R.string.tracking_state_location_not_available), model.message.get())

        model.paymentMethod.set(PaymentMethod(SavedCard(PaymentMethodType.VISA, "alias", CardExpiryDate(12, 2099), "4242 xxxx xxxx 4242", null)))
        model.customerNumber.set("+41791234567")
        model.agreed.set(true)
        // Every other requirement is met here, so WRONG_ACCURACY alone keeps ready and valid
        // false.
        model.locationStatus.set(LocationStatus.WRONG_ACCURACY)
        assertFalse(model.ready.get())
        assertEquals(false, model.valid.get())

        // A VALID location completes the set, and the message turns to the high-accuracy text.
        model.locationStatus.set(LocationStatus.VALID)
        assertTrue(model.ready.get())
        assertEquals(true, model.valid.get())
        assertEquals(app.getString(R.string.geo_loc_high_accuracy), model.message.get())

        // Work in progress blocks ready even with every requirement met.
        model.processing.set(true)
        assertFalse(model.ready.get())

        // the accepted terms are kept for the next screen
        assertTrue(CicoRequirementsViewModel(app).agreed.get())
        // Clearing the terms is stored too, so a new instance reads false.
        model.agreed.set(false)
        assertFalse(CicoRequirementsViewModel(app).agreed.get())
    }
}
