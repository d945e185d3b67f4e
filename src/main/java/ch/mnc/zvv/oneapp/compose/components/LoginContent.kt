/*
 * A composable wrapper that passes its stored fields to SwissPassLogin.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.n_2
import androidx.compose.ui.s_2
import app.util.AppHelpers as ScreenHelpers

class LoginContent(
    val modifier: s_2,
    val backgroundColor: Long,
    val enabled: Boolean,
    val onLoginSuccess: () -> Unit,
    val changed: Int,
    val flags: Int
) : Function2<n_2, Int, Unit> {
    /**
     * This passes the stored changed with bit 1 set, so 0 becomes W(1), together with this.flags
     * from the constructor; the invoke parameter named flags shadows that field.
     */
    override fun invoke(composer: n_2, flags: Int) {
        ScreenHelpers.SwissPassLogin(
            modifier,
            backgroundColor,
            enabled,
            onLoginSuccess,
            composer,
            androidx.compose.runtime.s_2.W(changed or 1),
            this.flags
        )
    }
}
