package composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import ch.mnc.zvv.oneapp.R

/**
 * Hint that travelcards need SwissPass information. [onResume] runs each time the screen comes
 * back, so the host can re-check the customer's login mode after the user added the SwissPass.
 */
@Composable
fun AddSwissPassInformationComposable(onResume: () -> Unit) {
    LifecycleResumeEffect(Unit) {
        onResume()
        onPauseOrDispose { }
    }
    Text(
        text = stringResource(R.string.swisspass_add_manually),
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.fillMaxWidth().padding(16.dp),
    )
}
