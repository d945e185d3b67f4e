/*
 * Draws a filled Material 3 button labelled with the login title. Only its container colour is
 * changed, and it defaults to the theme's primary colour. A disabled button ignores clicks.
 */
package prompt

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R

/** The SwissPass login button of the cards shown while nobody is logged in. */
@Composable
fun LoginPrompt(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The positional arguments follow Button's own order: onClick, modifier, enabled.
    Button(onClick, modifier, enabled, colors = ButtonDefaults.buttonColors(containerColor = color)) {
        Text(stringResource(R.string.login_title))
    }
}
