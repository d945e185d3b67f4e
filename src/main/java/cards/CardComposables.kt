/*
 * Holds composables shared by the home cards; CardHeader lays out an icon beside a title and an
 * optional subtitle in one clickable row.
 */
package cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** The parts the home cards are built of. */
object CardComposables {

    /** The head of a card: its icon, title and subtitle; a tap runs [onClick] while [enabled]. */
    @Composable
    fun CardHeader(
        modifier: Modifier,
        painter: Painter,
        title: String,
        subtitle: String?,
        enabled: Boolean,
        onClick: () -> Unit
    ) {
        // The clickable covers the whole row and is applied after the caller's modifier; with
        // enabled false, taps are ignored.
        Row(
            modifier.clickable(enabled = enabled, onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no content description, screen readers skip the icon; Color.Unspecified leaves
            // the painter's own colors untinted.
            Icon(painter, null, Modifier.size(24.dp), Color.Unspecified)
            Column {
                // Marks the title as a heading so accessibility services can jump between card
                // headers.
                Text(title, Modifier.semantics { heading() }, style = MaterialTheme.typography.titleMedium)
                // A null subtitle leaves out the second line entirely.
                if (subtitle != null) {
                    Text(subtitle, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
