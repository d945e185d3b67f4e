/*
 * Button row content that shows one string resource in the theme's onPrimary color.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

val FilledButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2131952195),
        color = MaterialTheme.colorScheme.onPrimary
    )
}
