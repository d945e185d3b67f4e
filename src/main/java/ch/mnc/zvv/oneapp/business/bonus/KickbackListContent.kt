/*
 * Supplies the body of the bonus list as a three-argument composable. It draws a section header
 * from two string resources, then one column in which each event becomes an EventCard. A card is
 * marked last when its event equals the final element of the list, so such cards have no trailing
 * spacer.
 */
package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.foundation.layout.D_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import ch.mnc.zvv.oneapp.models.KickbackInfo
import common.StringResourceSection
import composition.ComposeNodeHelper

class KickbackListContent(
    private val events: List<KickbackInfo.KickbackEvent>,
) : Function3<D_2, n_2, Int, Unit> {

    override fun invoke(
        scope: D_2,
        composer: n_2,
        flags: Int,
    ) {
        val intValue = flags
        val r = composer as r_2
        // The mask 0x11 keeps bits 1 and 16; r.Q() replaces the body only when the result is 16
        // and r.D() returns true, and the events list itself is never compared here.
        if ((intValue and 0x11) == 16 && r.D()) {
            r.Q()
        } else {
            // The header is emitted before the column opens, so it sits above the cards rather
            // than inside their column.
            StringResourceSection(null, 2131952644, 2131952642, null, null, composer, 0, 25)
            r.X(-483455358)
            val modifier = androidx.compose.ui.p_2.a
            val measurePolicy = androidx.compose.foundation.layout.C_2.a(
                androidx.compose.foundation.layout.i.c,
                androidx.compose.ui.b_2.m,
                r
            )
            r.X(-1323940314)
            val compositeKeyHash = r.P
            val localMap = r.n()
            val constructor = androidx.compose.ui.node.l_2.b
            val content = androidx.compose.ui.layout.s_2.l(modifier)
            r.a0()
            if (r.O) {
                r.m(constructor)
            } else {
                r.m0()
            }
            androidx.compose.runtime.s_2.T(r, measurePolicy, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(r, localMap, androidx.compose.ui.node.l_2.e)
            val setHash = androidx.compose.ui.node.l_2.i
            if (r.O || r.L() != compositeKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(compositeKeyHash, r, compositeKeyHash, setHash)
            }
            ComposeNodeHelper.invokeContent(0, content, R0_2(r), r, 2058660585)
            r.X(824256946)
            // An empty list emits the column with no cards, and events.last() is never called, so
            // no exception is thrown.
            for (event in events) {
                // The comparison uses equals, so an earlier event equal to the final one is also
                // marked last and loses its spacer. Passing 0 as changed leaves it to r.f and r.g
                // inside EventCard to decide whether a card is skipped.
                EventCard(event, events.last() == event, r, 0)
            }
            ComposeNodeHelper.endGroups(r, false, false, true, false)
            r.s(false)
        }
    }
}
