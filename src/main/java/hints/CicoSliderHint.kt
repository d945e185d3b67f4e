package hints

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R

/** The line under the check-in slider that tells how to use it. */
@Composable
fun CicoSliderHint() {
    Text(stringResource(R.string.cico_slider_hint), style = MaterialTheme.typography.bodySmall)
}
