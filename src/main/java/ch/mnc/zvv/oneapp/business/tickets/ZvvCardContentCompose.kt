/*
 * Draws the boat ticket card's destination row: the name of the stop held in stopState, under a
 * fixed label. invoke reads the current stop and the view model's stop list, builds the click
 * action once per set of keys, and passes everything to InfoRow. InfoRow lays out the two texts
 * and makes the row tappable only when more than one stop exists.
 */
@file:JvmName("ZvvCardContentKt")

package ch.mnc.zvv.oneapp.business.tickets

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.BoatCruise
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

internal class ZvvCardContent(private val stopState: MutableState<*>, private val state: BoatTicketViewModel, private val dialogController: AppCompatActivity, private val focusManager: FocusManager) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The state is read as a nullable stop, so a null value shows an empty name; a value of
        // any other type makes the cast throw.
        val selectedStop = stopState.value as BoatCruise.Stop?
        val selectedName = selectedStop?.name ?: ""
        val string = stringResource(R.string.ch_mnc_zvv_oneapp_boat_tickets_choose_destination)
        // The label and the spoken description come from the same resource, so a screen reader
        // announces the label and not the stop name.
        val contentDescription = stringResource(R.string.ch_mnc_zvv_oneapp_boat_tickets_choose_destination)
        // True only with two or more stops; a null list counts as none.
        val hasAlternatives = (state.item.stops ?: emptyList()).size > 1
        // The click action is rebuilt when any input changed.
        @Suppress("UNCHECKED_CAST")
        val focusRequester = remember(dialogController, state, focusManager) {
            // The five arguments are handed over unchanged, and the result is cast to a plain
            // click action below.
            androidx.work.impl.utils.r_2(dialogController, focusManager, state, stopState, 6)
        } as () -> Unit
        InfoRow(selectedName, string, contentDescription, focusRequester, hasAlternatives)
    }

    /** A label over the chosen value; clickable only when there is something else to choose. */
    @Composable
    private fun InfoRow(value: String, label: String, contentDescription: String, onClick: () -> Unit, enabled: Boolean) {
        // Clicks are applied before padding, so the padded area responds to taps too; merged
        // semantics make the row one accessibility node.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = enabled, onClick = onClick)
                .semantics(mergeDescendants = true) { this.contentDescription = contentDescription }
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(text = label, style = MaterialTheme.typography.bodySmall)
            Text(text = value, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
