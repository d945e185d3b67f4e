package ch.mnc.zvv.oneapp.business.profile

import android.view.View
import android.widget.TextView
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Profile, payment methods: the profile's row opens them; the screen's first load lists the cards stored on the device (no
// Half-Fare Plus balance without a SwissPass session).
class PaymentMethodsActivityTest : AppTest() {

    @Test
    fun theFirstLoadListsTheStoredCards() {
        val card = PaymentMethod(SavedCard(PaymentMethodType.VISA, "alias-1", CardExpiryDate(12, 2099), "4242 xxxx xxxx 4242", null))
        runBlocking { KoinJavaComponent.get<PaymentMethodRepository>(PaymentMethodRepository::class.java).insertPaymentMethod(card) }

        val screen = Robolectric.buildActivity(PaymentMethodsActivity::class.java).setup().get()
        idleUntil { screen.viewModel.otherPaymentMethods.isNotEmpty() }
        assertEquals(listOf("alias-1"), screen.viewModel.otherPaymentMethods.map { it.method?.aliasPaymentMethod?.alias })
        assertEquals(true, screen.viewModel.hasOtherPaymentMethods.value)
        assertEquals(emptyList<Any>(), screen.viewModel.primaryPaymentMethods.toList())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theProfilesPaymentMethodsRowShowsItsLabelAndOpensThem() {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val label = profile.findViewById<TextView>(R.id.bound_7f0a044a)
        assertEquals("Payment methods", label.text.toString())
        // The label stands inside the row that opens the screen, so a tap on it opens them.
        (label.parent as View).performClick()
        assertEquals(PaymentMethodsActivity::class.java.name, shadowOf(profile).nextStartedActivity?.component?.className)
    }
}
