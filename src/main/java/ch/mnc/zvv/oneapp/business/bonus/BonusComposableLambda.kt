/*
 * Wraps one of four composable calls in a single Function2 so that a recomposition scope can run
 * it again. The selector picks the branch, and captured is cast to that branch's argument type.
 * Selector 0 draws an EventCard, 1 a CommuterRouteItem and 2 a ContactButton; any other value
 * passes flag and captured to io.sentry.config.a_2.F.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.os.Parcelable
import androidx.compose.runtime.internal.e_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import ch.mnc.zvv.oneapp.business.timetable.accessibility.ContactButton
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.KickbackInfo
import components.CommuterRouteItem

class BonusComposableLambda private constructor(
    private val captured: Any,
    private val flag: Boolean,
    private val selector: Int,
) : Function2<n_2, Int, Unit> {

    /**
     * The Int in the third position is not stored, so the changed value a caller passes here never
     * reaches the wrapped call.
     */
    constructor(captured: Parcelable, flag: Boolean, unused: Int, selector: Int) :
        this(captured as Any, flag, selector)

    constructor(flag: Boolean, captured: Function<*>, unused: Int, selector: Int) :
        this(captured, flag, selector)

    override fun invoke(composer: n_2, changed: Int) {
        // captured must have the type cast in the chosen branch, or a ClassCastException is thrown
        // when the scope runs this.
        when (selector) {
            0 -> {
                val event = captured as KickbackInfo.KickbackEvent
                // The result of s_2.W, not the caller's changed value, becomes the last argument
                // of the wrapped call.
                val i = s_2.W(1)
                EventCard(event, flag, composer, i)
            }
            1 -> {
                val commuterRoute = captured as CommuterRoute
                val i = s_2.W(1)
                CommuterRouteItem(commuterRoute, flag, composer, i)
            }
            2 -> {
                val onClickAction = captured as () -> Unit
                val i = s_2.W(49)
                ContactButton(flag, onClickAction, composer, i)
            }
            else -> {
                val content = captured as e_2
                val i = s_2.W(49)
                io.sentry.config.a_2.F(flag, content, composer, i)
            }
        }
    }
}
