/*
 * Builds HtaPlusBalanceItem values from balance JSON parsed with Gson. It checks the state text,
 * the credit used and the subtitle. The item helper fixes a total of 100000 and a balance of
 * 43220, and varies only the state, the end date and the optional refill fields.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import appcontext.AppContext
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Half-fare plus balance: the backend's balance (getNovaHtaPlusBalanceInfo) is shown in the abo
// list with its contract state and validity; while a refill waits, the old package's credit counts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HtaPlusBalanceItemTest {

    /**
     * The refill text is spliced in raw after the state field, so it must start with a comma.
     */
    private fun item(state: String, to: String, refill: String = "") = HtaPlusBalanceItem(Gson().fromJson(
        """{"name":"Halbtax PLUS 1000","totalAmount":100000,"currentBalance":43220,"bonusStartsAt":0,"from":"2020-01-01",
        "to":"$to","contractId":"C-1","state":"$state"$refill}""", HtaPlusBalanceInfo::class.java), true, null, null)

    @Test
    fun showsStateValidityAndCredit() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        AppContext.context = context

        val valid = item("Activated", "2999-01-01")
        assertEquals(context.getString(R.string.kombiabo_state_valid), valid.code)
        // Credit used is the total minus the current balance: 100000 - 43220 = 56780.
        assertEquals(56780, valid.htaPlusBalance.creditUsed)
        assertNull(valid.subtitle)

        // An Activated contract whose end date has passed shows as expired. A Signed contract
        // shows as unpaid, and a Paid contract shows as not yet activated.
        assertEquals(context.getString(R.string.kombiabo_state_expired), item("Activated", "2000-01-01").code)
        assertEquals(context.getString(R.string.htt_new_abo_state_unpaid), item("Signed", "2999-01-01").code)
        assertEquals(context.getString(R.string.htt_new_abo_state_unactivated), item("Paid", "2999-01-01").code)

        val refilled = item("Activated", "2999-01-01", ""","oldPackageBalance":5000,"oldPackageTo":"2998-06-30","newPackageFrom":"2998-07-01"""")
        assertEquals(context.getString(R.string.kombiabo_state_valid_future), refilled.code)
        // With an old package still running, credit used is taken from the old package's balance
        // instead: 100000 - 5000 = 95000. A subtitle then appears.
        assertEquals(95000, refilled.htaPlusBalance.creditUsed)
        assertNotNull(refilled.subtitle)
    }
}
