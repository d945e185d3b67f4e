/*
 * Acts as the continuation between steps of the screenshot chain, in one of two modes chosen by
 * the constructor. In mode 0 it takes the bitmap and calls captureWindows for the next
 * RootViewInfo. In mode 1 it takes the window's canvas and masks the overlay container's private
 * views and private areas. It then redraws the custom-drawn views that belong to the window and
 * passes the bitmap to its callback, which is the mode-0 instance that moves on to the next
 * window.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewParent
import android.webkit.ValueCallback
import com.ralderel.sdk.core.internal.webview.BitmapCallback
import com.ralderel.sdk.module.mobilecobrowsing.internal.OverlayContainer
import androidx.core.view.isVisible

// mode 0 continues capturing the remaining windows, mode 1 masks private content of a captured window
internal class ViewCaptureCallback private constructor(
    private val mode: Int,
    private val target: Any,
    private val overlayContainer: OverlayContainer,
    private val state: Any,
    private val callback: ValueCallback<in Bitmap>
) : ValueCallback<Any> {

    /**
     * Mode 0 stores the activity as target and the window iterator as state.
     */
    constructor(
        activity: Activity,
        overlayContainer: OverlayContainer,
        iterator: Iterator<RootViewInfo>,
        callback: BitmapCallback
    ) : this(0, activity, overlayContainer, iterator, callback)

    /**
     * Mode 1 stores the window's RootViewInfo as target and the shared bitmap as state.
     */
    constructor(
        overlayContainer: OverlayContainer,
        rootViewInfo: RootViewInfo,
        bitmap: Bitmap,
        captureDoneCallback: ValueCallback<in Bitmap>
    ) : this(1, rootViewInfo, overlayContainer, bitmap, captureDoneCallback)

    /**
     * The value must be a Bitmap in mode 0 and a Canvas in mode 1; any other type throws
     * ClassCastException.
     */
    override fun onReceiveValue(value: Any) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                captureWindows(
                    target as Activity,
                    overlayContainer,
                    state as Iterator<RootViewInfo>,
                    value as Bitmap,
                    callback as BitmapCallback
                )
            }
            else -> {
                val canvas = value as Canvas
                val rootViewInfo = target as RootViewInfo
                val bitmap = state as Bitmap
                val privateViews = overlayContainer.privateViews
                val rootView = rootViewInfo.view
                if (!privateViews.keys.isEmpty()) {
                    val privateViewList = ArrayList<View>()
                    // The masks are drawn on the canvas from captureWindows, which still carries
                    // that window's translation.
                    collectPrivateViews(rootView, privateViews.keys, privateViewList)
                    for (view in privateViewList) {
                        val rect = Rect()
                        view.getDrawingRect(rect)
                        // The second call overwrites rect with the view's visible area in screen
                        // coordinates, and it returns false when no part of the view is on screen.
                        val globalVisibleRect = view.getGlobalVisibleRect(rect)
                        if (view.visibility == View.VISIBLE && globalVisibleRect) {
                            val location = IntArray(2)
                            view.getLocationInWindow(location)
                            overlayContainer.drawMask(location, rect, canvas)
                        }
                    }
                }
                // Each area masks a rectangle of its width and height at the bitmap's top-left on
                // an untranslated canvas. For example, a 200 by 50 area covers (0,0) to (200,50).
                val privateAreas = overlayContainer.privateAreas
                if (!privateAreas.isEmpty()) {
                    for (area in privateAreas.keys) {
                        overlayContainer.drawMask(intArrayOf(0, 0), Rect(0, 0, area.width, area.height), Canvas(bitmap))
                    }
                }
                val customDrawnViews = overlayContainer.customDrawnViews
                if (!customDrawnViews.isEmpty()) {
                    viewLoop@ for (view in customDrawnViews.keys) {
                        val viewCanvas = Canvas(bitmap)
                        val rect = Rect()
                        // Views that are null, invisible or at most 1 pixel high are skipped.
                        if (view != null && view.height > 1 && view.isVisible && rootView != null) {
                            // only views placed below the captured root view are drawn
                            if (view !== rootView && view.rootView !== rootView) {
                                var parent: ViewParent? = view.parent
                                while (true) {
                                    if (parent == null) {
                                        continue@viewLoop
                                    }
                                    if (parent === rootView) {
                                        break
                                    }
                                    parent = parent.parent
                                }
                            }
                            // Views are drawn only when some part is visible, using their screen
                            // rect on an untranslated canvas.
                            if (view.getGlobalVisibleRect(rect)) {
                                overlayContainer.drawView(view, viewCanvas, rect)
                            }
                        }
                    }
                }
                // Passes the bitmap on to the mode-0 callback, which starts the next window.
                callback.onReceiveValue(bitmap)
            }
        }
    }
}
