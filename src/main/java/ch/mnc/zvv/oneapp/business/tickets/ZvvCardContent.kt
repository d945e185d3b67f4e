/*
 * Builds the content of a card as an info row. The row shows the name of the stop held in
 * stopState and uses the choose-destination string both as label and as content description. It
 * also takes a click action kept across recompositions and whether state.item.stops holds more
 * than one stop.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.appcompat.app.o_2
import androidx.compose.foundation.layout.D_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.focus.g_2
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.BoatCruise
import res.StringResourceHelper
import app.util.AppHelpers

internal class ZvvCardContent(private val stopState: h0_2, private val state: BoatTicketViewModel, private val dialogController: o_2, private val focusManager: g_2) : Function3<D_2, n_2, Int, Unit> {
    override fun invoke(scope: D_2, composer: n_2, intValue: Int) {
        // Masked flags equal to 16 together with runtime.D() returning true skip the whole body.
        if ((intValue and 0x11) == 16 && (composer as r_2).D()) {
            (composer as r_2).Q()
        } else {
            val selectedStop = stopState.value as BoatCruise.Stop?
            val selectedName = selectedStop?.name ?: ""
            val string = StringResourceHelper.getString(composer, R.string.ch_mnc_zvv_oneapp_boat_tickets_choose_destination)
            val contentDescription = StringResourceHelper.getString(composer, R.string.ch_mnc_zvv_oneapp_boat_tickets_choose_destination)
            // Alternatives need at least two stops; a null list counts as empty, so one stop or
            // none gives false.
            val hasAlternatives = (state.item.stops ?: emptyList()).size > 1
            val runtime = composer as r_2
            runtime.X(-513827382)
            val z1 = runtime.h(dialogController) or runtime.h(state)
            val z2 = z1 or runtime.h(focusManager)
            var result = runtime.L()
            // A new action capturing all four dependencies is built when runtime.h returns true
            // for dialogController, state or focusManager, or when the slot still holds
            // androidx.compose.runtime.m_2.a; otherwise the stored action is reused.
            if (z2 || result === androidx.compose.runtime.m_2.a) {
                val clickAction = androidx.work.impl.utils.r_2(dialogController, focusManager, state, stopState, 6)
                runtime.j0(clickAction)
                result = clickAction
            }
            @Suppress("UNCHECKED_CAST")
            val focusRequester = result as () -> Unit
            runtime.s(false)
            AppHelpers.InfoRow(selectedName, string, contentDescription, focusRequester, hasAlternatives, runtime, 0, 0)
        }
    }
}
