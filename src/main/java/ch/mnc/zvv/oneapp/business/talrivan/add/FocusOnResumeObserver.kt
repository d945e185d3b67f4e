/*
 * Lifecycle callback, taking an owner and an event, that clears Compose focus whenever the owner
 * resumes and ignores every other event.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Clears focus on resume; mode 0 clears it normally, other modes force it. */
class FocusOnResumeObserver(
    private val focusManager: FocusManager,
    private val mode: Int
) : Function2<LifecycleOwner, Lifecycle.Event, Unit> {
    override fun invoke(source: LifecycleOwner, event: Lifecycle.Event) {
        when (mode) {
            0 -> when (event) {
                Lifecycle.Event.ON_RESUME -> focusManager.clearFocus()
                else -> {}
            }

            else -> when (event) {
                // clearFocus(true) forces focus off, even from a focused node that would otherwise
                // keep it.
                Lifecycle.Event.ON_RESUME -> focusManager.clearFocus(true)
                else -> {}
            }
        }
    }
}
