/*
 * Checks PaymentMethod's expiry rules on a saved card whose expiry is 12/2099, at fixed times
 * built by at(). One test covers the warning one month ahead, the other the check-in validity.
 */
package ch.mnc.zvv.oneapp.models

import android.app.Application
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentMethodTest {

    private val card = PaymentMethod(SavedCard(PaymentMethodType.VISA, "alias", CardExpiryDate(12, 2099), "4242 xxxx xxxx 4242", null))

    /**
     * clear() first zeroes the minutes, seconds and milliseconds that getInstance() takes from
     * now, so each call gives the same instant; month is Calendar's 0-based constant.
     */
    private fun at(year: Int, month: Int, day: Int, hour: Int = 10): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month, day, hour, 0) }

    @Test
    fun aCardExpiringAtTheEndOfTheMonthIsFlaggedAMonthAhead() {
        assertTrue(card.isValid())
        // Mid-November is more than a month before the end of December, so there is no flag; 10
        // December lies within that month.
        assertFalse(card.willExpireInOneMonth(at(2099, Calendar.NOVEMBER, 15)))
        assertTrue(card.willExpireInOneMonth(at(2099, Calendar.DECEMBER, 10)))
    }

    @Test
    fun checkInNeedsTheCardValid52HoursAhead() {
        // At 10:00 on 20 December, 52 hours ahead is still in December; from 31 December it falls
        // in the next year, past the card's month.
        assertTrue(card.isValidOnCico(at(2099, Calendar.DECEMBER, 20)))
        assertFalse(card.isValidOnCico(at(2099, Calendar.DECEMBER, 31)))
    }
}
