package ch.mnc.zvv.oneapp.business.multicards

import android.app.Activity
import android.app.Application
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.context.ContextUtils
import backend.AppTest
import backend.ShopTariff
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.extensions.openMulticardOptions
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Multicard options: the order's base class collects the payment flow from its constructor on a
// worker thread, before the options' own state exists; the flow is read after the constructor, so
// its collection runs and clears the discount message (it threw a NullPointerException and stopped).
class MulticardOptionsViewModelTest : AppTest() {

    @Test
    fun thePaymentFlowIsCollectedOnceTheOptionsExist() {
        val offers = ShopTariff.novaOffers(mapOf("product_type" to "MULTICARD_ZVV"))
        val options = MulticardOptionsViewModel(ApplicationProvider.getApplicationContext<Application>(), offers,
            NovaOrder(OrderType.MULTICARD, mutableMapOf(), SaleFunnel.Shop))
        options.discountMessage.value = "before"

        idleUntil { options.discountMessage.value == null }
        assertNull(options.discountMessage.value)
    }

    // The fare the screen's Half fare button picks chooses the offer: zone 110's half-fare card
    // costs half of the full fare's 26.00.
    @Test
    fun theHalfFarePicksTheHalfFareOffer() {
        runBlocking { get<TravellerRepository>(TravellerRepository::class.java).saveTraveller(Traveller(isMain = true)) }
        val offers = ShopTariff.novaOffers(mapOf("product_type" to "MULTICARD_ZVV", "zones" to "110"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ContextUtils.openMulticardOptions(from, offers, NovaOrder(OrderType.MULTICARD, mutableMapOf("product_type" to "MULTICARD_ZVV"), SaleFunnel.Shop), null)
        val options = Robolectric.buildActivity(MulticardOptionsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val price = options.findViewById<TextView>(R.id.multicard_options_price)
        idleUntil { price.text.toString() == "Total price: 26.00" }
        options.findViewById<RadioButton>(R.id.fareHalve).performClick()

        idleUntil { price.text.toString() == "Total price: 13.00" }
        assertEquals("Total price: 13.00", price.text.toString())
    }

    // The options open with the fare and class the view model holds checked: a main traveller with
    // the half-fare travelcard gets the half-fare card (13.00), 2nd class.
    @Test
    fun theHeldFareAndClassShowChecked() {
        runBlocking { get<TravellerRepository>(TravellerRepository::class.java).saveTraveller(Traveller(isMain = true, hasHalfFare = true)) }
        val offers = ShopTariff.novaOffers(mapOf("product_type" to "MULTICARD_ZVV", "zones" to "110"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ContextUtils.openMulticardOptions(from, offers, NovaOrder(OrderType.MULTICARD, mutableMapOf("product_type" to "MULTICARD_ZVV"), SaleFunnel.Shop), null)
        val options = Robolectric.buildActivity(MulticardOptionsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        idleUntil { options.findViewById<TextView>(R.id.multicard_options_price).text.toString() == "Total price: 13.00" }

        assertEquals(listOf(false, true, false, true), listOf(R.id.fareFull, R.id.fareHalve, R.id.class1, R.id.class2).map { options.findViewById<RadioButton>(it).isChecked })
    }
}
