package ch.mnc.zvv.oneapp.business.bonus

import androidx.activity.ComponentActivity
import app.api.interceptor.ApiClient
import backend.AppTest
import backend.TicketingShop
import ch.mnc.zvv.oneapp.models.KickbackInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Bonus on a purchase: the kickback credit used for an offer is the offer's price, but never more
// than this month's kickback balance; without a known balance none is used. A customer's bonus
// (the ticketing stand-in's, from her earlier kickbacks in customers.json) and her latest kickback's
// details (travel costs, days, discount), as the bonus details show it.
class BonusViewModel2Test : AppTest() {

    @Test
    fun theCreditUsedIsCappedAtTheMonthsBalance() {
        val bonus = BonusViewModel2()
        bonus.updateKickbackUse(500)
        assertNull(bonus.kickbackUse)

        bonus.kickbackInfo = KickbackInfo(300, emptyList())
        bonus.updateKickbackUse(500)
        assertEquals(300, bonus.kickbackUse)
        bonus.updateKickbackUse(200)
        assertEquals(200, bonus.kickbackUse)
    }

    @Test
    fun aCustomersEarlierKickbacksMakeHerBonusAndTheLatestShowsItsDetails() {
        val info = runBlocking { ApiClient.instance.getApi().getKickbackInfo(TicketingShop.customers[0].technicalId!!, "sbb") }
        // CHF 6.40 and 5.15 earlier, and what her paid orders of other tests earned
        assertTrue(info.currentMonthBalance.toString(), info.currentMonthBalance!! >= 1155)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        KickbackEventAction(activity, info.events.first { it.details != null }, 0).invoke()
        val details = Robolectric.buildActivity(ZVVBonusDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idleUntil { "CHF 128.00" in composeTexts(details) }
        assertTrue(composeTexts(details).toString(), composeTexts(details).containsAll(listOf("Total travelled", "CHF 128.00", "14", "5%", "CHF 6.40")))
    }
}
