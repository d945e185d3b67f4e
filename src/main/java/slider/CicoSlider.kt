package slider

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.journey.CicoState
import ch.mnc.zvv.oneapp.R

/**
 * The check-in/check-out slider. Pulled to the end it checks in when checked out and checks out
 * when checked in, then springs back to [startPosition]; it moves only when [enabled] and no
 * check-in or check-out is running.
 */
@Composable
fun CicoSlider(
    state: State<CicoState>,
    modifier: Modifier,
    enabled: Boolean,
    onCheckIn: () -> Unit,
    onCheckOut: () -> Unit,
    startPosition: Float,
) {
    var position by remember { mutableFloatStateOf(startPosition) }
    val checkedIn = state.value == CicoState.CHECKED_IN
    val label = when (state.value) {
        CicoState.CHECKING_IN -> R.string.checkin_screenreader_checking_in
        CicoState.CHECKING_OUT -> R.string.checkin_screenreader_checking_out
        CicoState.CHECKED_IN -> R.string.checkout_screenreader_enabled
        else -> R.string.checkin_screenreader_enabled
    }
    Column(modifier) {
        Text(stringResource(label), style = MaterialTheme.typography.labelLarge)
        Slider(
            value = position,
            onValueChange = { position = it },
            enabled = enabled && (checkedIn || state.value == CicoState.CHECKED_OUT),
            onValueChangeFinished = {
                if (position >= 1f) {
                    if (checkedIn) onCheckOut() else onCheckIn()
                }
                position = startPosition
            },
        )
    }
}
