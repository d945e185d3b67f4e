package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A text button with a plain label, at most [width] wide. */
@Composable
fun ActionButton(text: String, onClick: () -> Unit, width: Dp, modifier: Modifier = Modifier, contentPadding: PaddingValues) {
    // The width limit is chained onto the caller's modifier. contentPadding has no default, so
    // each caller must pass it. The label is the button's only content.
    TextButton(onClick, modifier.widthIn(max = width), contentPadding = contentPadding) { Text(text) }
}
