/*
 * Builds the inner content of a timetable button from a label and a style selector. Kind 0 draws
 * an icon beside the label. Every other value draws the label alone as grey title text.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import ch.mnc.zvv.oneapp.R

/**
 * Only a kind of 0 is treated specially. A kind of 1 or any other number gives the same grey text.
 */
class TimetableButtonContent(val text: String, val kind: Int) {
    /**
     * This is stored once per object, so the same lambda can be handed to a button on every
     * recomposition while reading this object's text and kind.
     */
    val content: @Composable RowScope.() -> Unit = {
        when (kind) {
            0 -> {
                // Icon with the label next to it
                Row(
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {},
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The icon has no content description, so accessibility announces only the
                    // merged label.
                    Icon(
                        painter = painterResource(id = R.drawable.devices_24px),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                    // Uses the theme's onSurface colour, unlike the grey used by the text-only
                    // variants.
                    Text(
                        text,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                }
            }
            1 -> {
                Text(
                    text = text,
                    color = colorResource(id = R.color.zvv_gray_medium),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            else -> {
                // This matches kind 1, so values other than 0 and 1 still show the label.
                Text(
                    text = text,
                    color = colorResource(id = R.color.zvv_gray_medium),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
    }
}
