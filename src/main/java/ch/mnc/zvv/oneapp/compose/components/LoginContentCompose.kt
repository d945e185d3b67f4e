/*
 * Holds the arguments of a LoginPrompt call and replays that call on invoke with the given
 * composer, turning the stored Long into a Color.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import prompt.LoginPrompt

class LoginContent(
    val modifier: Modifier,
    val backgroundColor: Long,
    val enabled: Boolean,
    val onLoginSuccess: () -> Unit,
    val changed: Int,
    val flags: Int
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    private val body = @Composable {
        LoginPrompt(modifier, Color(backgroundColor.toULong()), enabled, onLoginSuccess)
    } as Function2<Composer, Int, Unit>

    /**
     * The flags parameter shadows the property of the same name and is not passed on, so only the
     * stored changed value reaches the body.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // The stored changed value gets its lowest bit set.
        body(composer, changed or 1)
    }
}
