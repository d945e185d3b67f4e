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
)
