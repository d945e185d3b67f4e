/*
 * Draws a full-width, vertically centred row that shows a primary-tinted icon beside a body-large
 * label, both loaded from resources by id.
 */
package drawables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** A row of the drawable [iconResource] and the label [textResource]; [modifier] makes it clickable. */
@Composable
fun DrawableButton(modifier: Modifier = Modifier, @DrawableRes iconResource: Int, @StringRes textResource: Int) {
    // The caller's modifier comes first, so a clickable passed in covers the whole full-width row,
    // including the 8 dp vertical padding added after it.
    Row(modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description, so screen readers skip it and read only the label;
        // the primary tint replaces the drawable's own colours.
        Icon(painterResource(iconResource), null, tint = MaterialTheme.colorScheme.primary)
        // The 12 dp start padding is the gap between the icon and the label.
        Text(stringResource(textResource), Modifier.padding(start = 12.dp), style = MaterialTheme.typography.bodyLarge)
    }
}
