package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle

/**
 * One callback for two listeners: mode 0 handles lifecycle events, any other mode handles focus
 * changes.
 */
class CicoStateSetter (
    val state: MutableState<Boolean>,
    val mode: Int
): Function2<Any, Any, Unit> {

    override fun invoke(p1: Any, p2: Any) {
        when (mode) {
            // Lifecycle observer: marks the indicator for snapping.
            0 -> {
                // Only ON_START sets the flag; other events never reset it to false.
                when (p2 as Lifecycle.Event) {
                    Lifecycle.Event.ON_START -> state.value = true
                    else -> {}
                }
            }
            // Focus listener: tracks whether the e-mail field is being edited.
            else -> {
                state.value = (p1 as androidx.compose.ui.focus.FocusState).isFocused
            }
        }
    }
}
