/*
 * Renders a card body from one shared state whose value means different things by kind. For kind 0
 * the state holds the loaded KickbackInfo, or null while loading, and hands it to the bonus detail
 * composables. For every other kind it holds a Boolean that drives a switch, and the switch writes
 * back into the same state, so callers must pass a MutableState there.
 */
package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.models.KickbackInfo
import theme.Dimens
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Switch
import androidx.compose.runtime.MutableState

// Content of a ZVVCard: kind 0 shows the bonus overview, other kinds a text with a switch
@Composable
fun ColumnScope.BonusCardContent(
    kind: Int,
    kickbackState: State<Any?>
) {
    when (kind) {
        0 -> {
            BonusSubtitle()
            // A null value is passed through unchanged, and BonusDetails shows a spinner for it; a
            // value of any other type fails this cast.
            BonusDetails(kickbackState.value as KickbackInfo?)
            BonusIcon()
        }

        else -> {
            Text(
                text = stringResource(2131953404),
                style = MaterialTheme.typography.labelLarge
            )
            Text(
                text = stringResource(2131952364),
                modifier = Modifier.padding(top = Dimens.contentSpacing),
                style = MaterialTheme.typography.bodyMedium
            )
            // Reading value here subscribes this composable to the state, so each toggle
            // recomposes it with the new switch position.
            val collapsed = kickbackState.value as Boolean
            // The switch writes the new value back into the state.
            @Suppress("UNCHECKED_CAST")
            val onCheckedChange: (Boolean) -> Unit = remember { { checked -> (kickbackState as MutableState<Any?>).value = checked } }
            Row(Modifier.padding(top = Dimens.contentPadding)) {
                // The weight-1 spacer takes up the free width, which pushes the switch to the end
                // of the row.
                Spacer(Modifier.weight(1f))
                Switch(collapsed, onCheckedChange)
            }
        }
    }
}
