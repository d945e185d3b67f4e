/*
 * Draws a menu row from either a ready painter and string or from resource ids. The resource
 * overload resolves both and calls the painter version, so the layout exists once.
 */
package layouts

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R
import theme.Arrangements
import theme.Spacing

/** A menu row: a tinted leading icon and its label. The caller's [modifier] makes it clickable. */
@Composable
fun MenuEntry(modifier: Modifier, icon: Painter, text: String) {
    // The caller's modifier comes first, so a clickable modifier covers the whole padded,
    // full-width row, not just the icon and text.
    Row(
        modifier = modifier.fillMaxWidth().padding(Spacing.container),
        horizontalArrangement = Arrangements.items,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative, leaving the label as the only
        // spoken text. The tint repaints it in the link accent colour whatever colours the
        // drawable has.
        Image(
            painter = icon,
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(R.color.link_accent)),
        )
        Text(text = text, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * Must run in composition, since both resource lookups read the current configuration.
 */
@Composable
fun MenuEntry(modifier: Modifier, @DrawableRes iconRes: Int, @StringRes textRes: Int) {
    MenuEntry(modifier, painterResource(iconRes), stringResource(textRes))
}
