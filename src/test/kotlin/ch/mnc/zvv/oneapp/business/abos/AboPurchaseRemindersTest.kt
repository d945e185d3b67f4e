package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import backend.ShopOrders
import backend.TicketingShop
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

// Buying an abo: the offers open the abo options and the purchase overview with the view models
// their extras make; once the order is paid (the payment stand-in declines, so the test's own call
// pays it) and the terms are accepted, the abo's two expiry reminders are set, eight days before
// its end at 19:00 and the day before at 13:00.
class AboPurchaseRemindersTest : AppTest() {

    @Test
    fun aPaidAboSetsItsTwoExpiryReminders() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val travellers = get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { travellers.saveCustomer(TicketingShop.customers[0]) }
        val main = runBlocking { travellers.findMainTraveller() }!!
        val params = mutableMapOf<String, Any?>("product_type" to "ZVV_NORMAL_ABO", "zones" to "110")
        NovaOffersParams.addTravellerParams(listOf(main), params)
        val offers = runBlocking { NovaOffersParams.fetchNovaOffers(params) }!!.offers
        val order = NovaOrder(OrderType.ABO, params, SaleFunnel.QuickSelection)

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        AboOfferRouter.openAboOffers(from, offers, order, listOf(main), null)
        val options = Robolectric.buildActivity(AboOptionsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        assertEquals(ProductOptionsClass.Class2, options.viewModel.klassLiveData.value)

        val offer = offers.first { it.klass == ProductOptionsClass.Class2 }
        order.selectedTravellerOffers = listOf(TravellerOffer(main, offer))
        val intent = Intent(app, AboPurchaseOverviewActivity::class.java).putExtras(bundleOf("BUNDLE_NOVA_ORDER" to order, "traveller" to main))
        val overview = Robolectric.buildActivity(AboPurchaseOverviewActivity::class.java, intent).setup().get()
        overview.viewModel.termsAccepted.set(true)
        overview.viewModel.receiptEmail.set(main.email)
        var preorder: PreorderResponse? = null
        onMainLooper { preorder = overview.viewModel.buildPaymentParams(OrderType.ABO, null, overview.viewModel.order) }
        ShopOrders.markPaid(preorder!!.transactionAccessToken)
        overview.onPreorderSuccess(preorder!!)

        // set through the purchase screen's context
        val alarms = shadowOf(overview.getSystemService(AlarmManager::class.java))
        idleUntil { alarms.scheduledAlarms.size == 2 }
        fun at(daysBefore: Int, hour: Int) = Calendar.getInstance(TimeZone.getTimeZone("Europe/Zurich")).apply {
            timeInMillis = offer.validUntilTime!!
            add(Calendar.DAY_OF_YEAR, -daysBefore)
            set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        }.timeInMillis
        val leistungId = preorder!!.leistungIds[0]
        assertEquals(
            mapOf("alarm://abo.first.soon.expiring/$leistungId" to at(8, 19), "alarm://abo.second.soon.expiring/$leistungId" to at(1, 13)),
            alarms.scheduledAlarms.associate { shadowOf(it.operation).savedIntent.data.toString() to it.triggerAtMs },
        )
    }
}
