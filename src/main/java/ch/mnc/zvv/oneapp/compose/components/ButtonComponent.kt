/*
 * Wraps a Material 3 Button so callers can style the inner Row through contentModifier, apart from
 * the button itself, which takes modifier; the click, enabled flag and colors pass straight
 * through.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun FilledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentModifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = colors,
        enabled = enabled
    ) {
        // This extra Row supplies the RowScope receiver for content and carries contentModifier.
        Row(modifier = contentModifier) {
            content()
        }
    }
}
