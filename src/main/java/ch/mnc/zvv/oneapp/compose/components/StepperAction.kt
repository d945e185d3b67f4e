package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.MutableState

/**
 * Kind 0 decrements the state while it stays above [max], any other kind increments it
 * while it stays below [max]; a null bound means no limit.
 */
class StepperAction(
    private val max: Int?,
    private val step: Int,
    private val onValueUpdated: (Int) -> Unit,
    private val state: MutableState<Int>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The bound is checked before stepping, so the value can pass it once: bound 0,
                // step 3, state 2 becomes -1.
                max?.let {
                    if (state.value <= max)
                        return
                }
                // onValueUpdated runs only after a step; at the bound neither the state nor the
                // callback is touched.
                state.value -= step
                onValueUpdated(state.value)
            }
            else -> {
                max?.let {
                    if (state.value >= max)
                        return
                }
                state.value += step
                onValueUpdated(state.value)
            }
        }
    }
}
