/*
 * Checks the payment-methods screen against a card inserted through PaymentMethodRepository before
 * the activity is built. The test then waits for the view model to fill otherPaymentMethods. A
 * second test only inspects the add button's label and listener.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.widget.Button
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric

// Profile, payment methods: the screen's first load lists the cards stored on the device (no
// Half-Fare Plus balance without a SwissPass session); its button says what its click does.
class PaymentMethodsActivityTest : AppTest() {

    @Test
    fun theFirstLoadListsTheStoredCards() {
        // The December 2099 expiry keeps the card's date in the future for any run.
        val card = PaymentMethod(SavedCard(PaymentMethodType.VISA, "alias-1", CardExpiryDate(12, 2099), "4242 xxxx xxxx 4242", null))
        runBlocking { KoinJavaComponent.get<PaymentMethodRepository>(PaymentMethodRepository::class.java).insertPaymentMethod(card) }

        val screen = Robolectric.buildActivity(PaymentMethodsActivity::class.java).setup().get()
        // The list is filled asynchronously, so the assertions wait until it holds at least one
        // entry.
        idleUntil { screen.viewModel.otherPaymentMethods.isNotEmpty() }
        assertEquals(listOf("alias-1"), screen.viewModel.otherPaymentMethods.map { it.method?.aliasPaymentMethod?.alias })
        assertEquals(true, screen.viewModel.hasOtherPaymentMethods.value)
        // Primary methods stay empty here; only the stored card counts as an other payment method.
        assertEquals(emptyList<Any>(), screen.viewModel.primaryPaymentMethods.toList())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theButtonSaysItAddsAPaymentMethod() {
        val screen = Robolectric.buildActivity(PaymentMethodsActivity::class.java).setup().get()
        // The add button is found by this id, whatever the id's name suggests.
        val button = screen.findViewById<Button>(R.id.validated_switch)
        assertEquals(screen.getString(R.string.cico_add_payment_method), button.text.toString())
        // hasOnClickListeners only shows that a listener is attached; the test does not click it.
        assertTrue(button.hasOnClickListeners())
    }
}
