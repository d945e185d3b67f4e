@file:JvmName("ZvvCardContentKt")

package ch.mnc.zvv.oneapp.business.tickets

import androidx.appcompat.app.AppCompatActivity as o_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.BoatCruise
import app.util.AppHelpers

internal class ZvvCardContent(private val stopState: MutableState<*>, private val state: BoatTicketViewModel, private val dialogController: o_2, private val focusManager: FocusManager) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val selectedStop = stopState.value as BoatCruise.Stop?
        val selectedName = selectedStop?.name ?: ""
        val string = stringResource(R.string.ch_mnc_zvv_oneapp_boat_tickets_choose_destination)
        val contentDescription = stringResource(R.string.ch_mnc_zvv_oneapp_boat_tickets_choose_destination)
        // True only with two or more stops; a null list counts as none.
        val hasAlternatives = (state.item.stops ?: emptyList()).size > 1
        // The click action is rebuilt when any input changed.
        @Suppress("UNCHECKED_CAST")
        val focusRequester = remember(dialogController, state, focusManager) {
            androidx.work.impl.utils.r_2(dialogController, focusManager, state, stopState, 6)
        } as () -> Unit
        AppHelpers.InfoRow(selectedName, string, contentDescription, focusRequester, hasAlternatives)
    }
}
