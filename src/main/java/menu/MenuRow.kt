/*
 * Draws one menu row from an icon and a label resource. A disabled row stays in the layout but is
 * faded, and any click handling comes from the caller's modifier.
 */
package menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import theme.Spacing

/** A menu entry: [icon] and [label] in a row, dimmed while [disabled]; [modifier] carries the click. */
@Composable
fun MenuRow(modifier: Modifier, @DrawableRes icon: Int, @StringRes label: Int, disabled: Boolean) {
    // 0.38 is the Material opacity for disabled content. Alpha only fades the row, so it still
    // takes clicks unless the caller's modifier stops them.
    val alpha = if (disabled) 0.38f else 1f
    Row(
        modifier.fillMaxWidth().padding(Spacing.medium).alpha(alpha),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative. The label text carries the meaning.
        Icon(painterResource(icon), contentDescription = null)
        Spacer(Modifier.width(Spacing.medium))
        Text(stringResource(label), style = MaterialTheme.typography.bodyLarge)
    }
}
