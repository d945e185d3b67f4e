package components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml

/** An info text in bodyMedium; its HTML links are drawn in [linkColor] and open when tapped. */
@Composable
fun InfoText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    linkColor: Color = MaterialTheme.colorScheme.primary,
) {
    Text(
        AnnotatedString.fromHtml(text, TextLinkStyles(SpanStyle(color = linkColor))),
        modifier,
        color = color,
        style = MaterialTheme.typography.bodyMedium
    )
}
