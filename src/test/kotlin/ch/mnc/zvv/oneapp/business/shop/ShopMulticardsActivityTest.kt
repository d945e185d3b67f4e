/*
 * Checks the multicard shop in Robolectric across three screens. The shop's drawn texts must
 * include its heading and product names, and the activity must still be running. The options
 * screen is opened from a blank activity with offers taken from ShopTariff for one product and
 * zone. Its pay button stays disabled until the terms switch is clicked. The options layout,
 * inflated on its own, must bind to MultiCardsBinding through DataBindingUtil.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.app.Activity
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.context.ContextUtils
import backend.AppTest
import backend.ShopTariff
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsActivity
import ch.mnc.zvv.oneapp.extensions.openMulticardOptions
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Shop: the multicard shop opens with its route form and its products, the shop page scrolled
// by the screen's own scroll view; a product's options show the chosen card's price and take
// Submit only once the terms are accepted.
class ShopMulticardsActivityTest : AppTest() {

    @Test
    fun theMulticardShopOpensWithItsProducts() {
        val shop = Robolectric.buildActivity(ShopMulticardsActivity::class.java).setup().get()
        idleUntil { composeTexts(shop).contains("All zones") }
        val texts = composeTexts(shop)
        // The collected texts are the assertion message, so a failure shows everything that was
        // drawn.
        assertTrue(texts.toString(), texts.containsAll(listOf("Multi-journey cards", "Local network", "All zones")))
        assertFalse(shop.isFinishing)
    }

    @Test
    fun theOptionsShowThePriceAndTakeSubmitOnlyWithTheTerms() {
        // The offers come straight from ShopTariff for this product type and zone value, so the
        // options screen gets them without a backend call.
        val offers = ShopTariff.novaOffers(mapOf("product_type" to "MULTICARD_ZVV", "zones" to "110"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // openMulticardOptions starts an intent on the host, and the host's shadow hands that
        // intent to the options activity built on the next line.
        ContextUtils.openMulticardOptions(from, offers, NovaOrder(OrderType.MULTICARD, mutableMapOf("product_type" to "MULTICARD_ZVV"), SaleFunnel.Shop), null)
        val options = Robolectric.buildActivity(MulticardOptionsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val price = options.findViewById<TextView>(R.id.multicard_options_price)
        val pay = options.findViewById<Button>(R.id.pay)
        // The price is filled after setup, so the test waits for non-empty text before it checks
        // the prefix.
        idleUntil { price.text.isNotEmpty() }
        assertTrue(price.text.toString(), price.text.startsWith("Total price: "))
        assertFalse(pay.isEnabled)

        // One click turns the switch on; the button's state follows after queued work, which
        // idleUntil waits for.
        options.findViewById<CompoundButton>(R.id.multicard_options_terms_switch).performClick()
        idleUntil { pay.isEnabled }
        assertTrue(pay.isEnabled)
    }

    // The data-binding mapper binds the options' layout to the options' binding.
    @Test
    fun theOptionsLayoutBindsThroughTheDataBindingMapper() {
        // The layout is inflated with a null parent, so nothing is bound beforehand and bind works
        // on the bare view.
        val view = Robolectric.buildActivity(Activity::class.java).setup().get().layoutInflater.inflate(R.layout.multicard_options_activity, null)
        assertTrue(DataBindingUtil.bind<databinding.MultiCardsBinding>(view) is databinding.MultiCardsBinding)
    }
}
