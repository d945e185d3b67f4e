package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

class DisabledSemantics(private val enabled: Boolean, private val selected: Boolean) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.role = Role.Tab
        // A tab is reported as selected only when it is both enabled and selected; every
        // tab that is not enabled is also marked disabled.
        p1.selected = enabled && selected
        if (!enabled)
            p1.disabled()
    }
}
