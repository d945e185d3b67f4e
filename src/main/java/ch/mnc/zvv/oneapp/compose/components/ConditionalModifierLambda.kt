/*
 * Makes the incoming Modifier clickable with the Button role, enabled by flag, and with callback
 * wrapped in an ActionWrapper as onClick. flag1 only picks the wrapper's code: 24 when it is
 * non-zero and 22 when it is zero.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import ch.mnc.zvv.oneapp.business.abos.ActionWrapper

// Clickable modifiers applied through a conditional modifier block
class ConditionalModifierLambda(
    val flag: Boolean,
    val callback: () -> Unit,
    val flag1: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val modifier = p1 as Modifier
        return if (flag1 != 0) {
            val wrapper = ActionWrapper(24, callback)
            modifier.clickable(enabled = flag, role = Role.Button, onClick = wrapper)
        } else {
            val wrapper = ActionWrapper(22, callback)
            modifier.clickable(enabled = flag, role = Role.Button, onClick = wrapper)
        }
    }
}
