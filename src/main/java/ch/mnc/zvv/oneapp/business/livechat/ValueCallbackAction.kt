package ch.mnc.zvv.oneapp.business.livechat

import androidx.compose.runtime.MutableState

// Passes the current state value to the callback; kind 0 holds the entered PIN.
class ValueCallbackAction(
    val onValue: (Any?) -> Unit,
    val state: MutableState<*>,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 casts to String, so a null or non-string value throws here.
                val value = state.value as String
                onValue(value)
            }
            // Other kinds pass the value on unchanged, null included.
            1 -> {
                val value = state.value
                onValue(value)
            }
            else -> {
                val value = state.value
                onValue(value)
            }
        }
    }
}
