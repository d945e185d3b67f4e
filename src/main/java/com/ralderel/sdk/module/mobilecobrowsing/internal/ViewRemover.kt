package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.view.ViewGroup
import android.view.View
import android.view.WindowManager

internal class ViewRemover(val view: View): Runnable {
    override fun run() {
        // Does nothing when the view is already detached.
        if (view.parent != null)
            if (view.parent is ViewGroup) (view.parent as ViewGroup).removeView(view)
            else (view.context.getSystemService("window") as WindowManager).removeView(view)
    }
}
