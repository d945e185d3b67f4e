/*
 * Parses a kickback info JSON with Gson, runs KickbackEventAction on the single event from a bare
 * ComponentActivity, and checks that the recorded intent targets ZVVBonusDetailsActivity. The
 * intent's extras go through a real Parcel before BundleArgs.getKickbackEvent reads them. A fault
 * in how the event parcels therefore fails the test, and is not hidden by an in-memory Bundle
 * handing back the same object.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.app.Application
import android.graphics.Color
import android.os.Parcel
import androidx.activity.ComponentActivity
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.models.KickbackInfo
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Bonus events: an event of the backend's kickback info, tapped in the list, opens the bonus
// details with that event, which the details screen reads back whole.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KickbackEventActionTest {

    @Test
    fun tappedEventOpensTheDetailsWithIt() {
        // The JSON gives amountColor as a hex string, and the check below expects the parsed event
        // to hold the int that Color.parseColor gives for it.
        val info = Gson().fromJson("""{"currentMonthBalance":1250,"events":[{"date":"2026-11-03","title":"Bonus November",
            "titleBold":true,"subtitle":"12 trips","amount":350,"amountColor":"#00AA00","leistungsId":"L-9",
            "details":{"total":2400,"days":12,"discount":"15%"}}]}""", KickbackInfo::class.java)
        // single() fails the test if the JSON yields no event or more than one.
        val event = info.events.single()
        assertEquals(Color.parseColor("#00AA00"), event.amountColor)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        KickbackEventAction(activity, event, 0).invoke()
        // Robolectric's record of the intent passed to startActivity; if the action started
        // nothing it is null, and the next line fails.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ZVVBonusDetailsActivity::class.java.name, started.component?.className)

        // Writing the extras out and reading them back from position 0 forces the event through
        // its parcel code.
        val parcel = Parcel.obtain()
        started.extras!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val extras = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()
        // The cast fails with ClassCastException if BundleArgs hands back any other type.
        val shown = BundleArgs.getKickbackEvent(extras) as KickbackInfo.KickbackEvent
        assertEquals(listOf("Bonus November", "L-9", "15%"), listOf(shown.title, shown.leistungsId, shown.details?.discount))
        assertEquals(350, shown.amount)
    }
}
