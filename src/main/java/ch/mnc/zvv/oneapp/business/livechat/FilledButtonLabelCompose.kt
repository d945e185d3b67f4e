@file:JvmName("FilledButtonLabelKt")

package ch.mnc.zvv.oneapp.business.livechat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Label of the filled button, drawn with the theme's text colour and text style.
val FilledButtonLabel: @Composable RowScope.() -> Unit = {
    // Style and colour are read from the current theme locals, so the label follows theme
    // changes.
    Text(
        text = stringResource(2131952207),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelMedium,
    )
}
