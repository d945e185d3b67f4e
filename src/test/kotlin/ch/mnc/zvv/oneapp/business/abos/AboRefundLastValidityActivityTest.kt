/*
 * Opens AboRefundLastValidityActivity for a TicketingShop abo and checks how choosing a new last
 * day changes the refund offer. refundScreen builds the screen from the abo, its last refund offer
 * and a payment method type. The first test picks a day through the date picker and follows
 * "Refund now" to the overview. The second test calls the view model's loadRefundOffer directly
 * while the abo is marked as refunded.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import backend.ShopOrders
import backend.TicketingShop
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import host.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import java.util.Calendar

// Refund with a chosen last day: the field that shows the last day opens the date picker, the
// picked day gets the stand-in's refund offer for it, and "Refund now" opens the refund overview
// with that offer.
class AboRefundLastValidityActivityTest : AppTest() {

    @Test
    fun aPickedLastDayGetsItsRefundOfferAndRefundNowOpensTheOverview() {
        val (abo, offer, screen) = refundScreen("L-S12345678-1")
        fun shown(text: String) = views(screen.window.decorView).first { it.isShown && it is TextView && it.text.toString() == text }

        // The date field is found by the opening offer's last validity day, formatted the way the
        // screen shows it.
        shown(DateUtils2.formatDate(offer.lastValidityTime!!)).performClick()
        // A day thirty days before the abo's last valid day must give a refund that is smaller but
        // still positive, as asserted below.
        val day = Calendar.getInstance().apply { timeInMillis = abo.lastValidTime; add(Calendar.DAY_OF_YEAR, -30); set(Calendar.HOUR_OF_DAY, 12) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        // The view model swaps in a new offer object after the pick, so identity, not equality,
        // shows that the reload happened.
        idleUntil { screen.viewModel.novaSavOffer !== offer }
        shown("Refund now").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // "Refund now" starts the overview as the next started activity, carrying the new offer as
        // a parcelable extra.
        val overview = shadowOf(screen).nextStartedActivity
        assertEquals(ProductRefundOverviewActivity::class.java.name, overview.component?.className)
        val refund = overview.getParcelableExtra<NovaSavOffer>("BUNDLE_NOVA_SAV_OFFER")!!
        assertEquals(DateUtils2.formatDate(day.timeInMillis), DateUtils2.formatDate(refund.lastValidityTime!!))
        // The range 1 until offer.refundAmount means the refund must be at least 1 and strictly
        // less than the refund of the offer the screen opened with.
        assertTrue("${refund.refundAmount} < ${offer.refundAmount}", refund.refundAmount in 1 until offer.refundAmount)
    }

    @Test
    fun aDayWithNoRefundOfferKeepsTheOfferShown() {
        val (abo, offer, screen) = refundScreen("L-1234567890-1")
        // Refunded meanwhile, the abo gets no refund offers for another day
        ShopOrders.refundedAbos.add(abo.leistungsId)
        // The mark is removed in finally because refundedAbos is shared state that would otherwise
        // change the offers that later tests get.
        try {
            // loadRefundOffer returns false when no offer comes back, and assertSame checks that
            // the shown offer object was kept.
            assertFalse(runBlocking { screen.viewModel.loadRefundOffer(abo.lastValidTime) })
            assertSame(offer, screen.viewModel.novaSavOffer)
        } finally {
            ShopOrders.refundedAbos.remove(abo.leistungsId)
        }
    }

    // The refund screen of the abo with that id, opened with the abo's last refund offer.
    private fun refundScreen(id: String): Triple<Leistung, NovaSavOffer, AboRefundLastValidityActivity> {
        val abo = TicketingShop.abo(id)!!.first
        // The last of the esavOffers is the offer the screen opens with, and its lastValidityTime
        // is the date the first test clicks.
        val offer = ShopOrders.refundOffers(mapOf("leistungs_id" to abo.leistungsId)).esavOffers.last()
        val intent = Intent(ApplicationProvider.getApplicationContext<Application>(), AboRefundLastValidityActivity::class.java)
            .putExtras(bundleOf("BUNDLE_ABO" to ProductRefund.AboLeistung(abo), "BUNDLE_NOVA_SAV_OFFER" to offer, "BUNDLE_PAYMENT_METHOD_TYPE" to "VIS"))
        val screen = Robolectric.buildActivity(AboRefundLastValidityActivity::class.java, intent).setup().get()
        return Triple(abo, offer, screen)
    }
}
