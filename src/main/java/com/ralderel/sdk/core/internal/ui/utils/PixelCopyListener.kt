/*
 * Reports a finished PixelCopy, with kind choosing the receiver. Kind 0 passes the payload bitmap
 * to a BitmapEmitterCallback so an RxJava Maybe completes; any other kind reads the bitmap held in
 * an ObjectRef payload at that moment and passes it to a ScreenshotCallback, whatever the result
 * code.
 */
package com.ralderel.sdk.core.internal.ui.utils

import android.graphics.Bitmap
import android.view.PixelCopy
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot.ScreenshotCallback
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.jvm.internal.Lambda

class PixelCopyListener(
    @JvmField val callback: Lambda<*>,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(p0: Int) {
        // PixelCopy.SUCCESS == 0
        when (kind) {
            0 -> {
                val emitterCallback = callback as BitmapEmitterCallback
                val bitmap = payload as Bitmap
                // Both outcomes pass the bitmap on, so the Maybe succeeds even when the copy did
                // not; a non-zero result also logs an error.
                if (p0 == 0) {
                    emitterCallback.invoke(bitmap)
                } else {
                    emitterCallback.invoke(bitmap)
                    Logger.logError("ScreenshotHelper", "Failed to take screenshot using PixelCopy")
                }
            }
            else -> {
                (
                    callback as ScreenshotCallback
                ).invoke((payload as ObjectRef<Bitmap>).element)
            }
        }
    }
}
