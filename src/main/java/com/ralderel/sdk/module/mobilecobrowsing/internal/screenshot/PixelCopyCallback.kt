/*
 * Receives the result of a PixelCopy request for one SurfaceView and draws the copied bitmap onto
 * the shared canvas at the surface's screen position. Failures are logged and the copied pixels
 * are dropped. Every outcome passes the canvas to the ChildCaptureCallback, so the capture chain
 * goes on with the next special view.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.PixelCopy
import android.view.SurfaceView
import com.ralderel.sdk.core.internal.utils.Logger2

internal class PixelCopyCallback(
    private val surfaceView: SurfaceView,
    private val bitmap: Bitmap,
    private val canvas: Canvas,
    private val callback: ChildCaptureCallback
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) {
            val location = IntArray(2).apply { surfaceView.getLocationOnScreen(this) }
            // DST_ATOP keeps pixels already on the canvas above the copied surface, so views drawn
            // over the surface are not hidden by it.
            val paint = Paint().apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
            }
            // A zero-sized bitmap has nothing to draw and is treated as a failed copy.
            if (bitmap.width != 0 && bitmap.height != 0) {
                canvas.drawBitmap(
                    bitmap,
                    location[0].toFloat(),
                    location[1].toFloat(),
                    paint
                )
            } else {
                Logger2.logError("f", "Failed to copyPixels from PixelCopy")
            }
        } else {
            StringBuilder(" Result: ").append(copyResult)
            Logger2.logError("f", "Failed to copyPixels from PixelCopy")
        }
        // This call sits outside both branches so that a failed copy still continues the chain.
        callback.onReceiveValue(canvas)
    }
}
