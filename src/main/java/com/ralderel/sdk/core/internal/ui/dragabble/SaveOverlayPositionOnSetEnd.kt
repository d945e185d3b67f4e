/*
 * Runs when an overlay animation set ends, recording the window's final x and y and flagging the
 * position as saved.
 */
package com.ralderel.sdk.core.internal.ui.dragabble

import android.view.WindowManager

import overlay.OverlayPositionStore

internal class SaveOverlayPositionOnSetEnd(
    private val params: WindowManager.LayoutParams
) : () -> Unit {
    override fun invoke() {
        OverlayPositionStore.xPosition.set(params.x)
        OverlayPositionStore.yPosition.set(params.y)
        OverlayPositionStore.hasPosition = true
    }
}
