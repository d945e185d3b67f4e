package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

/** Mode 0 marks the node disabled when the flag is off; other modes set the toggle state. */
class SwitchSemanticsSetter(
    private val enabled: Boolean,
    private val mode: Int
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        when (mode) {
            // In mode 0 an enabled flag adds nothing, and the node keeps its default semantics.
            0 -> if (!enabled) {
                p1.disabled()
            }

            else -> {
                // Other modes expose the flag as On or Off for accessibility services.
                val state = if (enabled) ToggleableState.On else ToggleableState.Off
                p1.toggleableState = state
            }
        }
    }
}
