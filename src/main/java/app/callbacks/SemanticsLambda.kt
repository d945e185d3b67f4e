package app.callbacks

import app.sdk.Payload
import com.zalririx.sdk.internal.Y8
import androidx.compose.ui.semantics.contentDescription

internal class SemanticsLambda(val kind: Int, val text: String, val suffix: String) : (Any?) -> Any? {

    /**
     * Kind 1 joins text and suffix with ", "; kind 2 and any other kind concatenate them directly.
     */
    override fun invoke(contentDescription: Any?): Any? = when (kind) {
        0 -> {
            // The argument must be a Payload here; any other type throws ClassCastException.
            Y8.a(text, suffix, contentDescription as Payload)
        }
        1 -> {
            contentDescription as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            setContentDescription(contentDescription, "$text, $suffix")
            Unit
        }
        2 -> {
            contentDescription as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            setContentDescription(contentDescription, text + suffix)
            Unit
        }
        else -> {
            contentDescription as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            setContentDescription(contentDescription, text + suffix)
            Unit
        }
    }
}

private fun setContentDescription(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver, text: String) {
    receiver.contentDescription = text
}
