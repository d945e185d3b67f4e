/*
 * Resumes captureViews with the same iterator, view group and final callback once one special
 * child has been drawn into the Canvas it is handed.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot

import android.graphics.Canvas
import android.view.View
import android.webkit.ValueCallback

internal class ChildCaptureCallback(
    private val iterator: Iterator<View>,
    private val viewGroup: View,
    private val callback: ViewCaptureCallback
) : ValueCallback<Any> {
    override fun onReceiveValue(canvas: Any) {
        captureViews(iterator, viewGroup, canvas as Canvas, callback)
    }
}
