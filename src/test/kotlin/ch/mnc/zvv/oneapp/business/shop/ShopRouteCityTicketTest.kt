package ch.mnc.zvv.oneapp.business.shop

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketShopSpecificTicketActivity
import ch.mnc.zvv.oneapp.extensions.startBonusOrder
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.SpecificOffer
import ch.mnc.zvv.oneapp.models.Stop
import host.views
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Shop, route tickets: a route that ends in a city gets city tickets (product 4092) beside its
// route offers, so the order opens the specific-ticket shop with the city offers of its end; its
// city row with no city ticked goes on with the route's own offers.
class ShopRouteCityTicketTest : AppTest() {

    /** Winterthur to Zürich HB from the tickets shop: the intent of the specific-ticket shop it opens. */
    private fun specificTicketShop(): Intent {
        val from = Stop(8506000, "Winterthur", 47.500, 8.724, true, true, true, false, "Winterthur", hafasId = "8506000")
        val to = Stop(8503000, "Zürich HB", 47.378, 8.540, true, true, true, false, "Zurich HB", hafasId = "8503000")
        val shop = Robolectric.buildActivity(ShopActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), ShopActivity::class.java)
            .putExtra(ShopActivity.SHOP_TAB, ShopActivity.ShopTab.TICKETS as Parcelable)).setup().get()
        shop.startBonusOrder(NovaOrderParams(ProductType.ZVV_ZPASS_TICKET_AND_SURCHARGE, from, to), SaleFunnel.RouteRequest, fromStop = from, toStop = to)
        idleUntil { shadowOf(shop).peekNextStartedActivity()?.component?.className == TicketShopSpecificTicketActivity::class.java.name }
        return shadowOf(shop).nextStartedActivity
    }

    @Test
    fun aRouteIntoTheCityOpensTheSpecificTicketShop() {
        val specific = specificTicketShop().extras?.get("BUNDLE_SPECIFIC_OFFER") as SpecificOffer
        assertEquals(listOf(null to "Stadt Zürich"), specific.cityOffers.cityOffers.flatMap { it.novaOffers }.map { it.cityStart to it.cityEnd }.distinct())
        assertEquals(600, specific.cityOffers.startPriceRaw)
    }

    @Test
    fun theCityRowWithNoCityTickedGoesOnWithTheRoutesOffers() {
        val specific = Robolectric.buildActivity(TicketShopSpecificTicketActivity::class.java, specificTicketShop()).setup().get()
        val city = { views(specific.window.decorView).firstOrNull { it is CheckBox && it.text == "Stadt Zürich" } }
        idleUntil { city() != null }
        (city()!!.parent.parent as View).performClick()

        val options = shadowOf(specific).nextStartedActivity
        assertEquals(TicketOptionsActivity::class.java.name, options?.component?.className)
        assertEquals(listOf(52031), (options.extras?.get("BUNDLE_NOVA_OFFERS") as List<*>).map { (it as NovaOffer).productNumber }.distinct())
    }
}
