/*
 * Provides one composable with no parameters that renders the cruise description string resource,
 * so what it shows depends only on the current locale and theme.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R

/** The fixed content of [BoatCruiseListInfoActivity]. */
object BoatCruiseInfoComposables {

    /**
     * Because it is a value of composable function type, it can be passed wherever a composable
     * lambda is expected; the 16 dp padding applies on all four sides.
     */
    val content: @Composable () -> Unit = {
        Text(
            stringResource(R.string.info_cruise_description_text),
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
