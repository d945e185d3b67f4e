package ch.mnc.zvv.oneapp.business.shop

import backend.AppTest
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusOffersListInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Shop root: its cached content draws the pager's first page, the half-fare plus buttons; the
// info button opens the half-fare plus info.
class ShopRootActivityTest : AppTest() {

    @Test
    fun theShopRootShowsTheHalfFarePlusButtons() {
        val shop = Robolectric.buildActivity(ShopRootActivity::class.java).setup().get()
        idleUntil { composeTexts(shop).contains("How half-fare plus works") }
        clickCompose(shop, "How half-fare plus works")
        assertEquals(HalftaxPlusOffersListInfoActivity::class.java.name, shadowOf(shop).nextStartedActivity.component?.className)
    }
}
