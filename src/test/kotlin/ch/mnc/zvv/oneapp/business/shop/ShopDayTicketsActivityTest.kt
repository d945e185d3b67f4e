package ch.mnc.zvv.oneapp.business.shop

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.AppTest
import backend.TicketingBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

// Shop, day passes: a tile whose offers the backend can't give (getNovaOffers answers 404) shows
// the app's error dialog over the shop.
class ShopDayTicketsActivityTest : AppTest() {

    @Test
    fun aTileWhoseOffersFailShowsTheErrorDialog() {
        TicketingBackend.received.remove("getNovaOffers")
        val shop = Robolectric.buildActivity(ShopDayTicketsActivity::class.java).setup().get()
        idleUntil { composeTexts(shop).contains("Day pass") }
        clickCompose(shop, "Day pass")
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertEquals("SAVER_DAYPASS", sentForm("getNovaOffers")?.get("product_type"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Error body unexpected type. Probably server or proxy error.", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
    }
}
