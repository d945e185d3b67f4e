/*
 * Sets a Compose content description built from text and suffix, and kind chooses how the two are
 * joined.
 */
package app.callbacks

import androidx.compose.ui.semantics.contentDescription

internal class SemanticsLambda(val kind: Int, val text: String, val suffix: String) : (Any?) -> Any? {

    override fun invoke(contentDescription: Any?): Any? = when (kind) {
        0 -> {
            // The zalririx SDK's lambda body (Y8.a(text, suffix, payload)) is not in the tree, and
            // no caller builds this kind.
            throw UnsupportedOperationException("zalririx lambda Y8.a is not available")
        }
        1 -> {
            contentDescription as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            // With text "Zone 110" and suffix "selected", this gives "Zone 110, selected".
            setContentDescription(contentDescription, "$text, $suffix")
            Unit
        }
        2 -> {
            contentDescription as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            // Joins with no separator, so "Zone" and "110" give "Zone110".
            setContentDescription(contentDescription, text + suffix)
            Unit
        }
        else -> {
            // Every kind above 2, or below 0, falls through to the same direct join as kind 2.
            contentDescription as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            setContentDescription(contentDescription, text + suffix)
            Unit
        }
    }
}

/**
 * Used by all the non-throwing branches.
 */
private fun setContentDescription(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver, text: String) {
    receiver.contentDescription = text
}
