package com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot

import android.view.View
import android.view.WindowManager

/**
 * One window's root view with its layout params and its position on the screen, as captured
 * window by window in captureWindows.
 */
internal class RootViewInfo(
    val view: View,
    val layoutParams: WindowManager.LayoutParams?,
    val left: Int,
    val top: Int,
) {
    private constructor(view: View, layoutParams: WindowManager.LayoutParams?, location: IntArray) :
        this(view, layoutParams, location[0], location[1])

    /** TileCapturer's form: the window sits where its root view is on the screen. */
    constructor(view: View, layoutParams: WindowManager.LayoutParams?) :
        this(view, layoutParams, IntArray(2).also { view.getLocationOnScreen(it) })
}
