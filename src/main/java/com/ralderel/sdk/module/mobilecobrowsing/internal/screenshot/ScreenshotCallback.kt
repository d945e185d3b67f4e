package com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot

import android.graphics.Bitmap
import kotlin.jvm.internal.Lambda

/** Hands a finished screenshot on to [onScreenshot]. */
class ScreenshotCallback(private val onScreenshot: (Bitmap) -> Unit) : Lambda<Unit>(1), (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        onScreenshot(bitmap)
    }
}
