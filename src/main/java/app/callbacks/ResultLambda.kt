/*
 * Bridges a one-argument callback to two uses chosen by kind. All five captured values are cast at
 * call time. In the order branch, origin, destination and savedTrip must be non-null, and their
 * casts run before owner is checked.
 */
package app.callbacks

import androidx.activity.result.ActivityResult
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.launchTripOrderDefault
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import com.zalririx.sdk.internal.M4_2
import com.zalririx.sdk.internal.be
import com.zalririx.sdk.internal.mf
import kotlinx.coroutines.flow.r0_2
import kotlinx.coroutines.flow.s0_2

// Kind 0 forwards an SDK event; any other kind opens the order flow for a trip once a result arrives.
class ResultLambda(
    val owner: Any?,
    val originStop: Any?,
    val destinationStop: Any?,
    val trip: Any?,
    val savedTrip: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? = when (kind) {
        // Kind 0 passes all five captured values and the argument unchanged to M4_2.a and returns
        // its result.
        0 -> M4_2.a(owner as s0_2, originStop as v1.a_2, destinationStop as kotlinx.coroutines.y_2, trip as r0_2, savedTrip as mf, p as be)
        else -> (p as ActivityResult).let {
            val origin = originStop as Stop
            val destination = destinationStop as Stop
            // trip may be null and is passed on as is. A null owner skips the launch but still
            // returns Unit.
            val selectedTrip = trip as TripResponse.Trip?
            val saved = savedTrip as SavedTrip
            (owner as BaseActivity?)?.launchTripOrderDefault(
                origin,
                destination,
                selectedTrip,
                SaleFunnel.Timetable,
                saved.viaList?.let { viaList ->
                    Stop.didokOnlyStop((kotlin.collections.o_2.A0(viaList.split(",")) as String).toInt())
                },
            )
            Unit
        }
    }
}
