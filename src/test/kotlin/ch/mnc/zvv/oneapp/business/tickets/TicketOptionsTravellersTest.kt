package ch.mnc.zvv.oneapp.business.tickets

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import backend.AppTest
import backend.ShopOrders
import backend.TicketingBackend
import backend.TicketingShop
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.shop.ShopDayTicketsActivity
import ch.mnc.zvv.oneapp.extensions.PayUsingPreorderResponseCoroutine
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat

// Shop to payment: a day pass tile opens the ticket options, priced by the ticketing stand-in for
// the main traveller the traveller sheet picks; a second traveller doubles the total; Purchase
// without a payment method gets the declined registration of one; the preorder sends both travellers'
// offers, and the payment (the payment stand-in declines) is reported failed, which cancels the
// order. The traveller sheet's persons are priced each at his fare (the offers asked for them), a
// dog at its own. Purchase waits for the terms switch. A kickback offered is the total of the
// travellers just chosen.
class TicketOptionsTravellersTest : AppTest() {

    /** The day shop's Day pass tile, which opens its ticket options. */
    private fun dayPassOptions(): TicketOptionsActivity {
        val shop = Robolectric.buildActivity(ShopDayTicketsActivity::class.java).setup().get()
        idleUntil { composeTexts(shop).contains("Day pass") }
        clickCompose(shop, "Day pass")
        idleUntil { shadowOf(shop).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(TicketOptionsActivity::class.java, shadowOf(shop).nextStartedActivity).setup().get()
    }

    @Test
    fun theSheetsTravellersArePricedEachAtHisFare() {
        val travellers = get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { travellers.saveCustomer(TicketingShop.customers.first { it.customerNumber == "123-456-789-0" }) }
        val main = runBlocking { travellers.findMainTraveller() }!!
        val halfFare = Traveller(firstname = "Lena", lastname = "Keller", birthdate = SimpleDateFormat("yyyy-MM-dd").parse("1984-01-01").time, hasHalfFare = true)

        val options = dayPassOptions()
        val summary = options.findViewById<TextView>(R.id.ticket_options_summary)
        options.supportFragmentManager.setFragmentResult("REQUEST_TRAVELLERS", bundleOf("BUNDLE_TRAVELLERS" to arrayListOf(main, halfFare)))
        idleUntil { summary.text.startsWith("2 persons") }
        assertEquals("2 persons, CHF 53.4", summary.text.toString())
        assertEquals("true", sentForm("getNovaOffers")?.get("traveller1hashalffare"))
    }

    @Test
    fun aDogOfTheSheetIsPricedAsADogAlsoWhenTheSheetIsReopened() {
        val travellers = get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { travellers.saveCustomer(TicketingShop.customers.first { it.customerNumber == "123-456-789-0" }) }
        val main = runBlocking { travellers.findMainTraveller() }!!

        val options = dayPassOptions()
        val summary = options.findViewById<TextView>(R.id.ticket_options_summary)
        options.supportFragmentManager.setFragmentResult("REQUEST_TRAVELLERS", bundleOf("BUNDLE_TRAVELLERS" to arrayListOf(main), "BUNDLE_DOGS" to 1))
        idleUntil { summary.text.startsWith("2 persons") }
        // the dog's own offer (half the adult's 35.6), not a second adult's
        assertEquals("2 persons, CHF 53.4", summary.text.toString())
        assertEquals("DOG", sentForm("getNovaOffers")?.get("traveller1type"))
        // the sheet reopened with a second dog: its offers are checked against the travellers asked for, no error
        options.supportFragmentManager.setFragmentResult("REQUEST_TRAVELLERS", bundleOf("BUNDLE_TRAVELLERS" to arrayListOf(main), "BUNDLE_DOGS" to 2))
        idleUntil { summary.text.startsWith("3 persons") }
        assertEquals("3 persons, CHF 71.2", summary.text.toString())
        assertEquals(null, options.viewModel.errorMessage.value)
    }

    @Test
    fun theKickbackOfferedIsTheTotalOfTheTravellersJustChosen() {
        val travellers = get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { travellers.saveCustomer(TicketingShop.customers.first { it.customerNumber == "123-456-789-0" }) }
        val options = dayPassOptions()
        idleUntil { options.viewModel.novaOffers.isNotEmpty() }
        options.viewModel.bonusViewModel.kickbackInfo = KickbackInfo(10000, emptyList())
        options.viewModel.kickbackEnabled.value = true
        options.viewModel.fillTravellers(listOf(runBlocking { travellers.findMainTraveller() }!!), 0, 0)
        assertEquals(3560, options.viewModel.bonusViewModel.kickbackUse)
        assertEquals("- 35.60 discount", options.viewModel.discountMessage.value)
    }

    @Test
    fun purchaseWaitsForTheTerms() {
        val travellers = get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { travellers.saveCustomer(TicketingShop.customers.first { it.customerNumber == "123-456-789-0" }) }
        val options = dayPassOptions()
        val summary = options.findViewById<TextView>(R.id.ticket_options_summary)
        options.supportFragmentManager.setFragmentResult("REQUEST_TRAVELLERS", bundleOf("BUNDLE_TRAVELLERS" to arrayListOf(runBlocking { travellers.findMainTraveller() }!!)))
        idleUntil { summary.text.startsWith("1 person") }
        val purchase = options.findViewById<View>(R.id.continue_button)
        assertFalse(purchase.isEnabled)

        options.findViewById<View>(R.id.ticket_options_terms_switch).performClick()
        idleUntil { purchase.isEnabled }
        assertTrue(purchase.isEnabled)
    }

    @Test
    fun optionsPriceEachTravellerAndADeclinedPaymentCancelsTheOrder() {
        val travellers = get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { travellers.saveCustomer(TicketingShop.customers.first { it.customerNumber == "123-456-789-0" }) }
        val main = runBlocking { travellers.findMainTraveller() }!!
        val fellow = Traveller(firstname = "Beat", lastname = "Beispiel", birthdate = SimpleDateFormat("yyyy-MM-dd").parse("1972-11-30").time)
        runBlocking { travellers.saveTraveller(fellow) }

        val options = dayPassOptions()
        val summary = options.findViewById<TextView>(R.id.ticket_options_summary)
        idleUntil { options.viewModel.novaOffers.isNotEmpty() }
        options.viewModel.fillTravellers(listOf(main), 0, 0)
        idleUntil { summary.text.startsWith("1 person,") }
        assertEquals("1 person, CHF 35.6", summary.text.toString())

        options.viewModel.fillTravellers(listOf(main, fellow), 0, 0)
        idleUntil { summary.text.startsWith("2 persons") }
        assertEquals("2 persons, CHF 71.2", summary.text.toString())

        // Purchase without a payment method registers one first, which the payment stand-in declines.
        options.findViewById<View>(R.id.continue_button).performClick()
        val messages = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }.map { it.findViewById<TextView>(android.R.id.message)?.text.toString() } }
        idleUntil { "The payment could not be completed." in messages() }
        assertTrue(messages().toString(), "The payment could not be completed." in messages())
        assertEquals(null, sentForm("preorderTickets"))

        var order: PreorderResponse? = null
        onMainLooper { order = options.viewModel.buildPaymentParams(OrderType.TICKET, null, options.viewModel.order) }
        assertEquals(setOf("person0_offerids", "person1_offerids"), sentForm("preorderTickets")!!.keys.filter { it.endsWith("_offerids") }.toSet())
        TicketingBackend.received.remove("signalPaymentFailed")
        runBlocking { get<SettingsRepository>(SettingsRepository::class.java).insert(Settings(time = System.currentTimeMillis(), allStopsFingerprint = "")) }
        options.lifecycleScope.launch { PayUsingPreorderResponseCoroutine(options, order!!, "shop", options.viewModel.remainingPrice) {} }
        idleUntil { TicketingBackend.received.containsKey("signalPaymentFailed") }
        assertEquals(order!!.transactionAccessToken, sentForm("signalPaymentFailed")?.get("transactionAccessToken"))
        assertTrue(ShopOrders.orders.getValue(order!!.transactionAccessToken).cancelled)
    }
}
