package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import app.journey.CicoState

/** Makes the modifier clickable as a button that triggers check-in or check-out. */
class CheckInOutModifier(
    private val isCheckInEnabled: Boolean,
    private val state: CicoState,
    private val onCheckOut: () -> Unit,
    private val onCheckIn: () -> Unit,
) : (Modifier) -> Modifier {
    /**
     * A new modifier is built per call; CicoStatusCard caches the instance keyed on all four
     * constructor values.
     */
    override fun invoke(p1: Modifier): Modifier {
        return p1.clickable(
            enabled = !isCheckInEnabled,
            role = androidx.compose.ui.semantics.Role.Button,
            // Checked in, the tap checks out; in any other state it checks in.
            onClick = { if (state == CicoState.CHECKED_IN) onCheckOut() else onCheckIn() },
        )
    }
}
