/*
 * A composable wrapper that passes two strings, a limit, a threshold, content and an onChange
 * callback to AppHelpers.PairText.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.internal.e_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import app.util.AppHelpers

class PairContent(val first: String,
                    val second: String,
                    val limit: Int,
                    val threshold: Float,
                    val content: e_2,
                    val onChange: Function1<Any?, Any?>,
                    changed: Int) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, flags: Int) {
        // The flags are always s_2.W(24577), independent of the changed values received.
        AppHelpers.PairText(first, second, limit, threshold, content, onChange, composer, s_2.W(24577))
    }
}
