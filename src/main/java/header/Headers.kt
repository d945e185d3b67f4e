/*
 * Holds a section header row. The title grows to fill the space between the icon and the action
 * button.
 */
package header

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

object Headers {
    /** A section header: icon and title on the left, a text button running [onClick] on the right. */
    @Composable
    fun IconHeader(modifier: Modifier, icon: Painter, title: String, actionText: String, onClick: () -> Unit) {
        Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description, so accessibility services skip it and the title
            // speaks for the header.
            Icon(icon, contentDescription = null)
            // weight(1f) gives the title all the width left over, which pushes the button to the
            // right edge.
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            TextButton(onClick = onClick) { Text(actionText) }
        }
    }
}
