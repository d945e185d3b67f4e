/*
 * Compose row content for a button that shows the c_extended_abo string in the theme's onPrimary
 * colour and labelMedium style.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R

val ButtonLabelComposable: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.c_extended_abo),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelMedium,
    )
}
