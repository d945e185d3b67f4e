package com.ralderel.sdk.core.internal.ui.dragabble

import android.view.WindowManager

/** Applies a dragged overlay's new window position. */
fun interface OverlayPositionUpdater {
    fun updatePosition(params: WindowManager.LayoutParams)
}
