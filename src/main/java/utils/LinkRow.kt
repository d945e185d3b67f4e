package utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import theme.Spacing

/**
 * A tappable row: [title] and [subtitle] (each shown when not empty) above the link text [text];
 * a tap runs [onClick].
 */
@Composable
fun LinkRow(title: String, subtitle: String?, text: String, onClick: () -> Unit) {
    Row(Modifier.clickable(role = Role.Button, onClick = onClick).padding(Spacing.small)) {
        Column {
            if (title.isNotEmpty()) Text(title, style = MaterialTheme.typography.labelMedium)
            if (!subtitle.isNullOrEmpty()) Text(subtitle, style = MaterialTheme.typography.bodySmall)
            Text(text, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
