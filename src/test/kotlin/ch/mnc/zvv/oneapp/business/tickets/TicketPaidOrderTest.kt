package ch.mnc.zvv.oneapp.business.tickets

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.AppTest
import backend.ShopOrders
import backend.TicketingShop
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.home.TicketPurchaseItem
import ch.mnc.zvv.oneapp.helpers.receiptFetch
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.gson.Gson
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import ch.mnc.zvv.oneapp.repository.TicketRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale

// Buying a ticket: the summary preorders the main traveller's offer (priced by the ticketing
// stand-in: two zones at half fare); the payment stand-in declines every payment, so the test's own
// call pays the order. The ticket is then fetched and stored, home's ticket drawer shows its card,
// last purchases list it, and its receipt names it. An order that a coupon makes free is not paid
// either: only a test's own call pays an order.
class TicketPaidOrderTest : AppTest() {

    private fun trip(): TripResponse.Trip {
        val stop = """{"name": "Zürich HB", "date": "${SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(System.currentTimeMillis() + 3600_000)}", "time": "12:00:00"}"""
        return Gson().fromJson("""{"Origin": $stop, "Destination": $stop, "LegList": {"Leg": [{"Origin": $stop, "Destination": $stop, "type": "JNY"}]}}""", TripResponse.Trip::class.java)
    }

    @Test
    fun aPaidOrdersTicketIsStoredListedAndHasItsReceipt() {
        val travellers = get<TravellerRepository>(TravellerRepository::class.java)
        val anna = TicketingShop.customers[0]
        runBlocking { travellers.saveCustomer(anna) }
        val main = runBlocking { travellers.findMainTraveller() }!!
        val params = mutableMapOf<String, Any?>("product_type" to "ZVV_TICKET", "zones" to "110")
        NovaOffersParams.addTravellerParams(listOf(main), params)
        val offer = runBlocking { NovaOffersParams.fetchNovaOffers(params) }!!.offers.first { it.klass == ProductOptionsClass.Class2 }
        assertEquals(230, offer.price)

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        TicketNavigator.startTicketSummary(from, arrayListOf(TravellerOffer(main, offer)), NovaOrder(OrderType.TICKET, params, SaleFunnel.QuickSelection, trip = trip()))
        val summary = Robolectric.buildActivity(TimetableTicketSummaryActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        var order: PreorderResponse? = null
        onMainLooper { order = summary.viewModel.buildPaymentParams(OrderType.TICKET, null, summary.viewModel.order) }
        assertEquals(offer.id, sentForm("preorderTickets")?.get("person0_offerids"))

        ShopOrders.markPaid(order!!.transactionAccessToken)
        summary.onPreorderSuccess(order!!)
        val tickets = get<TicketRepository>(TicketRepository::class.java)
        idleUntil { runBlocking { tickets.ticketDao.getTickets(0) }.isNotEmpty() }
        val ticket = runBlocking { tickets.ticketDao.getTickets(0) }.single()
        assertEquals(order!!.leistungIds, listOf(ticket.leistungId))

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.drawerButtonAlt).performClick()
        val card = { home.supportFragmentManager.fragments.filterIsInstance<TicketFragment>().singleOrNull()?.view?.takeIf { it.isShown } }
        idleUntil { card() != null }
        assertTrue(texts(card()!!).toString(), texts(card()!!).containsAll(listOf("Ticket", "Zones 110", "CHF 2.30", "Valid")))

        val purchases = Robolectric.buildActivity(LastPurchasesActivity::class.java).setup().get().swissPassViewModel.value.productsFlow
        idleUntil { purchases.value.isNotEmpty() }
        assertEquals(ticket.leistungId, (purchases.value.first() as TicketPurchaseItem).ticket.leistungId)

        val receipt = runBlocking { receiptFetch(anna.technicalId, ticket.leistungId, null, null, null) }
        val pdf = String(Base64.getDecoder().decode(receipt.receipt), Charsets.ISO_8859_1)
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Ticket, Zones 110, Anna Muster: CHF 2.30"))
    }

    @Test
    fun anOrderACouponMakesFreeStaysUnpaid() {
        val travellers = get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { travellers.saveCustomer(TicketingShop.customers[0]) }
        val main = runBlocking { travellers.findMainTraveller() }!!
        val params = mutableMapOf<String, Any?>("product_type" to "SAVER_DAYPASS", "zones" to "110")
        NovaOffersParams.addTravellerParams(listOf(main), params)
        val offer = runBlocking { NovaOffersParams.fetchNovaOffers(params) }!!.offers.first { it.klass == ProductOptionsClass.Class2 }
        assertEquals(460, offer.price)

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        TicketNavigator.startTicketSummary(from, arrayListOf(TravellerOffer(main, offer)), NovaOrder(OrderType.TICKET, params, SaleFunnel.QuickSelection, trip = trip()))
        val summary = Robolectric.buildActivity(TimetableTicketSummaryActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        var valid: Boolean? = null
        summary.lifecycleScope.launch { valid = summary.viewModel.submitPromoCode(OrderType.TICKET, "FIVE") }
        idleUntil { valid != null }
        assertEquals(true, valid)
        var order: PreorderResponse? = null
        onMainLooper { order = summary.viewModel.buildPaymentParams(OrderType.TICKET, null, summary.viewModel.order) }
        assertEquals("FIVE", sentForm("preorderTickets")?.get("person0_coupon"))
        val stored = ShopOrders.orders.getValue(order!!.transactionAccessToken)
        assertEquals(0, stored.total)
        assertFalse(stored.paid)
    }

    private fun texts(v: View): List<String> = (if (v is TextView) listOf(v.text.toString()) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
}
