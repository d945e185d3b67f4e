/*
 * Wraps one of four composables as a plain (Composer, Int) function. The constructors store a
 * captured value, a flag and a selector. invoke forwards to Content, which casts the captured
 * value to the type its selector's branch needs, so a capture of the wrong type fails with a
 * ClassCastException when it is composed.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.util.CommuterRouteItem
import ch.mnc.zvv.oneapp.business.timetable.accessibility.ContactButton
import ch.mnc.zvv.oneapp.compose.AppTheme
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.KickbackInfo

class BonusComposableLambda private constructor(
    private val captured: Any,
    private val flag: Boolean,
    private val selector: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Suits selectors 0 and 1, whose branches cast the capture to model types; the third argument
     * is not kept.
     */
    constructor(captured: Parcelable, flag: Boolean, unused: Int, selector: Int) :
        this(captured as Any, flag, selector)

    constructor(flag: Boolean, captured: Function<*>, unused: Int, selector: Int) :
        this(captured, flag, selector)

    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { Content() } as Function2<Composer, Int, Unit>

    /**
     * changed is passed on; each branch draws its own composable.
     */
    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        when (selector) {
            // flag becomes EventCard's isLast, so true drops the spacer after the card.
            0 -> EventCard(captured as KickbackInfo.KickbackEvent, flag)
            1 -> CommuterRouteItem(captured as CommuterRoute, flag)
            2 -> ContactButton(flag, captured as () -> Unit)
            // The theme wraps the captured content; flag selects the dark theme.
            else -> AppTheme.Theme(flag, captured as @Composable () -> Unit)
        }
    }
}
