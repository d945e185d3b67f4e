/*
 * Builds BonusPassFlex passes from Leistung values with ten activations in total. It checks
 * whether today can be activated, the valid-today status, and the counts of used, coming and
 * remaining days. The pass helper places each activation a whole number of days from now, so a
 * test can put activations in the past, today or the future.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import appcontext.AppContext
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.createCalendar
import ch.mnc.zvv.oneapp.models.Leistung
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// BonusPass-Flex: a day can be activated while the pass is valid and today has no activation yet;
// once today is activated the pass shows as valid today; used and coming days are counted.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BonusPassFlexTest {

    /**
     * One day in milliseconds. Activations and validity are expressed as offsets from now in these
     * units.
     */
    private val day = 86_400_000L
    private val now = createCalendar().timeInMillis

    /**
     * The pass has been valid for 30 days and by default stays valid for 30 more.
     * remainingActivations is ten minus one per activation day, and each activation lasts half a
     * day from its start.
     */
    private fun pass(vararg activationDays: Int, lastValid: Long = now + 30 * day) = BonusPassFlex(Leistung(
        name = "BonusPass Flex", customerValidFromTime = now - 30 * day, customerValidUntilTime = lastValid,
        lastValidTime = lastValid, renewable = false, refundable = false, eSavRefundable = false, isKnownAbo = true,
        descriptionLines = null, klass = null, productNumber = 1, reference = null, leistungsId = "L-1", sellDate = null,
        totalActivations = 10, remainingActivations = 10 - activationDays.size,
        activations = activationDays.map { Leistung.AboActivation("A$it", now + it * day, now + it * day + day / 2) },
    ))

    @Test
    fun activatesOneDayAtATimeWhileValid() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        AppContext.context = context

        // Days -2 and -1 are used, day 3 is still coming, and today has no activation. That gives
        // 2 used, 1 validated, and 10 - 3 = 7 left.
        val open = pass(-2, -1, 3)
        assertTrue(open.isActivationAvailableToday)
        assertFalse(open.bonusFlexStatusValid)
        assertEquals(context.getString(R.string.used_days) + " 2", open.usedDaysTxt)
        assertEquals(context.getString(R.string.validated_case) + " 1", open.validatedDaysTxt)
        assertEquals(context.getString(R.string.left_days) + " 7", open.leftDaysTxt)

        // An activation starting now takes today's activation and makes the pass valid today.
        val activatedToday = pass(-1, 0)
        assertFalse(activatedToday.isActivationAvailableToday)
        assertTrue(activatedToday.bonusFlexStatusValid)
        assertEquals(context.getString(R.string.ticket_description_payment_success), activatedToday.getBonusFlexStatusTxt())

        // With the last valid day set to yesterday, no day can be activated, even though today has
        // no activation.
        assertFalse(pass(-1, lastValid = now - day).isActivationAvailableToday)
    }
}
