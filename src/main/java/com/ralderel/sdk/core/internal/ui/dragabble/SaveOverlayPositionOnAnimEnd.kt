/*
 * Runs when an overlay animation ends, storing the window's current x and y and marking a saved
 * position as present.
 */
package com.ralderel.sdk.core.internal.ui.dragabble

import android.view.WindowManager

import overlay.OverlayPositionStore

internal class SaveOverlayPositionOnAnimEnd(
    private val params: WindowManager.LayoutParams
) : () -> Unit {
    override fun invoke() {
        OverlayPositionStore.xPosition.set(params.x)
        OverlayPositionStore.yPosition.set(params.y)
        OverlayPositionStore.hasPosition = true
    }
}
