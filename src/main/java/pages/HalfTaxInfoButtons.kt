package pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoLauncher
import theme.Arrangements
import theme.Dimens

/**
 * The shop root's first page: the half-fare plus buttons, one to its info (the offers list's
 * info screen) and one to its shop (after the SwissPass login that the shop needs).
 */
@Composable
fun HalfTaxInfoButtons() {
    val context = LocalContext.current
    Column(Modifier.padding(Dimens.large), verticalArrangement = Arrangements.regular) {
        OutlinedButton(onClick = remember(context) { HalftaxPlusInfoLauncher(context, 2) }) {
            Text(stringResource(R.string.halftax_plus_understand_abo))
        }
        Button(onClick = remember(context) { HalftaxPlusInfoLauncher(context, 0) }) {
            Text(stringResource(R.string.halftax_plus_title))
        }
    }
}
