/*
 * Draws a horizontal divider in the app's divider colour, with vertical padding giving the gap
 * above and below it.
 */
package widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import ch.mnc.zvv.oneapp.R

/** A full-width divider line with [spacing] above and below it. */
@Composable
fun SectionDivider(spacing: Dp, modifier: Modifier = Modifier) {
    // The padding is chained after the caller's modifier, so it applies inside whatever that
    // modifier sets.
    HorizontalDivider(
        modifier = modifier.padding(vertical = spacing),
        color = colorResource(R.color.dividerColor),
    )
}
