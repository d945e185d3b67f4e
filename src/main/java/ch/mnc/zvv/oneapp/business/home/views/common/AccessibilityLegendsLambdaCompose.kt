/*
 * Draws one accessibility legend entry, an icon beside a label, faded when disabled.
 * AccessibilityLegendsLambda stores LegendItem's arguments and exposes them as an untyped
 * (Composer, changed) function. That function calls LegendItem with the given Composer and
 * updateChangedFlags(1).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch.mnc.zvv.oneapp.business.home.views.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class AccessibilityLegendsLambda(
    val modifier: Modifier,
    val textRes: Int,
    val iconRes: Int,
    val enabled: Boolean,
    changed: Int,
    val flags: Int,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (@Composable { LegendItem(modifier, textRes, iconRes, enabled) } as (Composer, Int) -> Unit)(composer as Composer, updateChangedFlags(1))
        return Unit
    }
}

/** One legend entry: the icon [iconRes] beside the text [textRes]; a disabled entry is drawn faded. */
@Composable
fun LegendItem(modifier: Modifier = Modifier, textRes: Int, iconRes: Int, enabled: Boolean = true) {
    // The 0.38 alpha for a disabled entry dims the whole row, icon and text together; an enabled
    // entry draws at full opacity.
    Row(
        modifier.alpha(if (enabled) 1f else 0.38f),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so screen readers read only the text beside it. It
        // is drawn at 20 dp, 8 dp away from the text.
        Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp))
        Text(stringResource(textRes), style = MaterialTheme.typography.bodyMedium)
    }
}
