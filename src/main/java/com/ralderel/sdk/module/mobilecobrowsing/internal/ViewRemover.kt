package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.view.ViewGroup
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.IndicatorOverlayView

internal class ViewRemover(val view: IndicatorOverlayView): Runnable {
    override fun run() {
        // Does nothing when the view is already detached.
        if (view.parent != null)
            (view.parent as ViewGroup).removeView(view)
    }
}
