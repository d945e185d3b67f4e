package ch.mnc.zvv.oneapp.business.bonus

import backend.AppTest
import ch.mnc.zvv.oneapp.models.KickbackInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// Bonus on a purchase: the kickback credit used for an offer is the offer's price, but never more
// than this month's kickback balance; without a known balance none is used.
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
}
