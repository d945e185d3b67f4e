/*
 * Row content for a button: one Text with the traffic_detail_traffic_change_confirm_next_year
 * string, in labelMedium style and the onPrimary colour, which the theme defines for content drawn
 * on the primary colour.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R

val FilledButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.traffic_detail_traffic_change_confirm_next_year),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelMedium,
    )
}
