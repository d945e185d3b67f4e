package ch.mnc.zvv.oneapp.business.shop

import android.content.Intent
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import ch.mnc.zvv.oneapp.business.tickets.TicketShopSpecificTicketActivity
import ch.mnc.zvv.oneapp.extensions.startBonusOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.SpecificOffer
import ch.mnc.zvv.oneapp.models.Stop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Shop, route tickets: a route that ends in a city gets city tickets (product 4092) beside its
// route offers, so the order opens the specific-ticket shop with the city offers of its end.
class ShopRouteCityTicketTest : AppTest() {

    @Test
    fun aRouteIntoTheCityOpensTheSpecificTicketShop() {
        val from = Stop(8506000, "Winterthur", 47.500, 8.724, true, true, true, false, "Winterthur", hafasId = "8506000")
        val to = Stop(8503000, "Zürich HB", 47.378, 8.540, true, true, true, false, "Zurich HB", hafasId = "8503000")
        val shop = Robolectric.buildActivity(ShopActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), ShopActivity::class.java)
            .putExtra(ShopActivity.SHOP_TAB, ShopActivity.ShopTab.TICKETS as Parcelable)).setup().get()
        shop.startBonusOrder(NovaOrderParams(ProductType.ZVV_ZPASS_TICKET_AND_SURCHARGE, from, to), SaleFunnel.RouteRequest, fromStop = from, toStop = to)
        idleUntil { shadowOf(shop).peekNextStartedActivity()?.component?.className == TicketShopSpecificTicketActivity::class.java.name }

        val specific = shadowOf(shop).nextStartedActivity.extras?.get("BUNDLE_SPECIFIC_OFFER") as SpecificOffer
        assertEquals(listOf(null to "Stadt Zürich"), specific.cityOffers.cityOffers.flatMap { it.novaOffers }.map { it.cityStart to it.cityEnd }.distinct())
        assertEquals(600, specific.cityOffers.startPriceRaw)
    }
}
