/*
 * A composable wrapper that sends its stored fields to FingerprintAuthListener's IconToggle or
 * TextToggle, chosen by mode. The content field holds either the icon lambda or the label text.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.internal.e_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.s_2
import app.support3.FingerprintAuthListener

/** Icon toggle (mode 0) or text toggle (any other mode) */
class ToggleContent(
    val modifier: s_2,
    val selected: Boolean,
    val content: Any?,
    val isEnabled: Boolean,
    val onStateChange: Function1<Any?, Any?>,
    val changed: Int,
    val changedFlags: Int,
    val mode: Int
) : Function2<n_2, Int, Unit> {

    /**
     * Both branches pass changed with bit 1 set, so 0 becomes W(1), and pass changedFlags as
     * given; neither branch passes on the flags argument of invoke.
     */
    override fun invoke(composer: n_2, flags: Int) {
        when (mode) {
            /** Icon toggle */
            0 -> {
                // The content must be an e_2 in mode 0 and a String in every other mode, otherwise
                // the cast throws ClassCastException.
                FingerprintAuthListener.IconToggle(
                    modifier,
                    selected,
                    content as e_2,
                    isEnabled,
                    onStateChange,
                    composer,
                    androidx.compose.runtime.s_2.W(changed or 1),
                    changedFlags
                )
            }
            /** Text toggle */
            else -> {
                FingerprintAuthListener.TextToggle(
                    modifier,
                    selected,
                    content as String,
                    isEnabled,
                    onStateChange,
                    composer,
                    androidx.compose.runtime.s_2.W(changed or 1),
                    changedFlags
                )
            }
        }
    }

}
