package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.view.ViewGroup
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.IndicatorOverlayView
import android.view.View
import android.view.WindowManager

internal class ViewRemover(val view: View): Runnable {
    override fun run() {
        // Does nothing when the view is already detached.
        if (view.parent != null)
            // A view added to the window manager (the floating button) has no ViewGroup parent.
            if (view.parent !is ViewGroup) (view.context.getSystemService("window") as WindowManager).removeView(view) else
            (view.parent as ViewGroup).removeView(view)
    }
}
