/*
 * Renders a single Text with a solid background and caller-supplied text color and style.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.background
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    padding: Modifier = Modifier,
    backgroundColor: Color,
    textColor: Color,
    textStyle: TextStyle = LocalTextStyle.current,
) {
    // background is applied before padding, so the color also fills the padded area and the text
    // sits inset from its edges.
    Text(
        text = text,
        modifier = modifier
            .background(backgroundColor)
            .then(padding),
        color = textColor,
        style = textStyle
    )
}
