/*
 * Layout-params block that changes nothing, shared through the IGNORE singleton;
 * DropZoneController passes it to updateLayoutParams.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.view.ViewGroup

class IgnoreLayoutParams : (ViewGroup.LayoutParams) -> Unit {
    override fun invoke(layoutParams: ViewGroup.LayoutParams) {
        // Leaves the layout parameters unchanged
    }

    companion object {
        val IGNORE = IgnoreLayoutParams()
    }
}
