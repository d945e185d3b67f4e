/*
 * Composable callback that reads a string resource and two values from the composer, then emits a
 * single text call with them.
 */
package ch.mnc.zvv.oneapp.business.livechat

import androidx.compose.foundation.layout.D_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.text.B_2

// Label of the filled button, drawn with the theme's text colour and text style.
object FilledButtonLabel : (D_2, n_2, Int) -> Unit {

    override fun invoke(scope: D_2, composer: n_2, changed: Int) {
        // Q() replaces drawing only when changed masked with 0x11 equals 16 and D() is true. For
        // example, changed = 16 gives 16 and can take that path, while changed = 17 gives 17 and
        // always draws.
        if ((changed and 0x11) == 16 && (composer as r_2).D()) {
            composer.Q()
        } else {
            val text = G6.m_2.U(composer, 2131952207)
            val composerImpl = composer as r_2
            val style: B_2 = (composerImpl.k(a6_2.a) as Z5_2).n
            U5_2.b(
                text, null, (composerImpl.k(e1_2.a) as c1_2).b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, 0, 0, 65530
            )
        }
    }
}
