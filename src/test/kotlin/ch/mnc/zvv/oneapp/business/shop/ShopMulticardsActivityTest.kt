package ch.mnc.zvv.oneapp.business.shop

import backend.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

// Shop: the multicard shop opens with its route form and its products, the shop page scrolled
// by the screen's own scroll view.
class ShopMulticardsActivityTest : AppTest() {

    @Test
    fun theMulticardShopOpensWithItsProducts() {
        val shop = Robolectric.buildActivity(ShopMulticardsActivity::class.java).setup().get()
        idleUntil { composeTexts(shop).contains("All zones") }
        val texts = composeTexts(shop)
        assertTrue(texts.toString(), texts.containsAll(listOf("Multi-journey cards", "Local network", "All zones")))
        assertFalse(shop.isFinishing)
    }
}
