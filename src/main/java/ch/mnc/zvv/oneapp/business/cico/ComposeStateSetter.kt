/*
 * Implements () -> Unit, so it can be passed wherever a callback lambda is expected. Each call
 * writes the wrapped state, based only on the kind fixed at construction.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.runtime.MutableState

// Sets or toggles a boolean Compose state depending on the action kind
class ComposeStateSetter(
    private val stateHolder: MutableState<Boolean>,
    private val actionKind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0, 5 and 8 set true and kind 9 flips the current value. Every other kind,
        // including unlisted and negative ones, sets false.
        when (actionKind) {
            0 -> stateHolder.value = true
            1 -> stateHolder.value = false
            2 -> stateHolder.value = false
            3 -> stateHolder.value = false
            4 -> stateHolder.value = false
            5 -> stateHolder.value = true
            6 -> stateHolder.value = false
            7 -> stateHolder.value = false
            8 -> stateHolder.value = true
            9 -> stateHolder.value = !stateHolder.value
            10 -> stateHolder.value = false
            11 -> stateHolder.value = false
            else -> stateHolder.value = false
        }
    }
}
