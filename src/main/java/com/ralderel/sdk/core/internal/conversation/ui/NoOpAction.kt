/*
 * Singleton zero-argument callback that does nothing when invoked.
 */
package com.ralderel.sdk.core.internal.conversation.ui

object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}
