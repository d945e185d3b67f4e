package labels

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** [text] in [style]; while not [enabled] it is drawn in the theme's disabled colour. */
@Composable
fun StyledText(text: String, enabled: Boolean, style: TextStyle) {
    Text(
        text,
        color = if (enabled) Color.Unspecified else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
        style = style,
    )
}
