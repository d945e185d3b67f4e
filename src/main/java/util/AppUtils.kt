package util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import com.ralderel.sdk.core.internal.ui.utils.PixelCopyListener
import com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot.ScreenshotCallback

object AppUtils {
    /**
     * Captures an image screenshot of an Android [android.view.View].
     *
     * @param view the [android.view.View] to capture a screenshot from.
     * @param activity the [android.app.Activity] the [android.view.View] is on.
     *   Required to get the system window and perform a PixelCopy.
     * @param captureSynchronously 'true' to draw the view onto a canvas, 'false' to
     *   capture it asynchronously with PixelCopy.
     * @param callback receives the captured bitmap or a fallback bitmap when the
     *   capture fails, of size (1,1) when the view has no size.
     */
    @JvmStatic
    fun captureView(
        view: View,
        activity: Activity,
        captureSynchronously: Boolean,
        callback: (Bitmap) -> Unit,
    ) {
        // A zero width or height would make createBitmap throw, so a 1x1 bitmap is sent
        // instead.
        if (view.width != 0 && view.height != 0) {
            val bitmapRef = kotlin.jvm.internal.Ref.ObjectRef<Bitmap>()
            val config = Bitmap.Config.ARGB_8888
            bitmapRef.element = Bitmap.createBitmap(view.width, view.height, config)

            // Each path ends in exactly one callback call, either with the captured bitmap or
            // with the fallback bitmap at the end.
            if (captureSynchronously) {
                try {
                    bitmapRef.element = Bitmap.createBitmap(view.width, view.height, config)
                    val canvas = Canvas(bitmapRef.element)
                    canvas.save()
                    view.draw(canvas)
                    canvas.restore()
                    // Detaches the bitmap from the canvas before handing it to the callback.
                    canvas.setBitmap(null)
                    callback.invoke(bitmapRef.element)
                    return
                } catch (e: IllegalArgumentException) {
                    // Fallback if canvas draw failed.
                }
            } else {
                try {
                    // retrieve location and create rect for PixelCopy result
                    val locationArray = IntArray(2)
                    view.getLocationInWindow(locationArray)
                    val window: Window = activity.window
                    // Without a decor view there is nothing for PixelCopy to read, so the
                    // blank bitmap is returned at once.
                    if (window.peekDecorView() == null) {
                        callback.invoke(bitmapRef.element)
                        return
                    }
                    val left = locationArray[0]
                    PixelCopy.request(
                        window,
                        Rect(left, locationArray[1], view.width + left, locationArray[1] + view.height),
                        bitmapRef.element,
                        PixelCopyListener(ScreenshotCallback(callback), bitmapRef, 1),
                        Handler(Looper.getMainLooper()),
                    )
                    return
                } catch (e: IllegalArgumentException) {
                    // PixelCopy may throw IllegalArgumentException, a fallback bitmap is returned below.
                }
            }
            // Reached only after an IllegalArgumentException, so the bitmap may be blank or
            // partly drawn.
            callback.invoke(bitmapRef.element)
            return
        }
        // called while view is not available anymore
        callback.invoke(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    }
}
