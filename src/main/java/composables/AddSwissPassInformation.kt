package composables

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction

/**
 * Hint that travelcards need SwissPass information: a tap adds the main traveller's SwissPass by hand
 * (SwitchedAction kind 19), and [onAdded] runs when that screen comes back, so the host can re-check
 * the customer's login mode.
 */
@Composable
fun AddSwissPassInformationComposable(onAdded: () -> Unit) {
    val activity = LocalContext.current as AppCompatActivity
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onAdded() }
    Text(
        text = stringResource(R.string.swisspass_add_manually),
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.fillMaxWidth().clickable { SwitchedAction(19, activity, launcher)() }.padding(16.dp),
    )
}
