/*
 * Wraps a callback as a Compose function taking the Composer and changed flags. On invocation,
 * kind picks what to render: 0 shows CallbackScreen, 1 shows infoSheet.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import screens.CallbackScreen
import support.infoSheet

class CallbackComposable(changed: Int, val kind: Int, val callback: () -> Unit) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                CallbackScreen(
                    callback,
                    p1,
                    updateChangedFlags(1)
                )
            }

            1 -> {
                infoSheet(callback, p1, updateChangedFlags(1))
            }

            else -> {
                // Any other kind, including negatives, lands here.
                com.ralderel.sdk.core.internal.utils.s_2.i(callback, p1, updateChangedFlags(1))
            }
        }
    }
}
