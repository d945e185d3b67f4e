/*
 * End action that removes the bubble's parent, which is the window root added by
 * DropZoneController, from the WindowManager.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.view.ViewGroup
import android.view.WindowManager

internal class RemoveFromWindowAction(
    private val view: FloatingBubbleView,
    private val manager: WindowManager,
) : () -> Unit {
    override fun invoke() {
        val parent = view.parent as? ViewGroup
        // Does nothing when the bubble has no ViewGroup parent or that parent is no longer
        // attached.
        if (parent != null && parent.isAttachedToWindow) {
            manager.removeViewImmediate(view.parent as ViewGroup)
        }
    }
}
