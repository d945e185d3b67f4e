/*
 * Builds a screenshot of an activity's windows into one shared bitmap through a chain of callbacks
 * rather than a loop. captureWindows draws one RootViewInfo per call and then captures that
 * window's SurfaceView, GLSurfaceView and TextureView children one at a time through captureViews.
 * Each of those steps resumes through ChildCaptureCallback. A mode-1 ViewCaptureCallback then
 * masks private content and hands the bitmap to a mode-0 ViewCaptureCallback, which calls
 * captureWindows again for the next window. Windows are drawn in iterator order, so later ones
 * paint over earlier ones.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.opengl.GLSurfaceView
import android.os.Handler
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ralderel.sdk.core.internal.conversation.ui.MobileIndicatorView
import com.ralderel.sdk.core.internal.webview.BitmapCallback
import com.ralderel.sdk.core.internal.webview.WebViewMarker
import com.ralderel.sdk.module.mobilecobrowsing.internal.OverlayContainer
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingIndicatorView
import com.ralderel.sdk.core.internal.utils.Logger
import util.AppUtils

/**
 * Receives any exception thrown while a window is captured; after onError, a BehaviorSubject emits
 * nothing further.
 */
internal val logSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Bitmap> = io.reactivex.rxjava3.subjects.BehaviorSubject.create()

/**
 * Walks depth-first in child order and adds surface and texture views without descending into
 * them, so views later in the list are drawn on top.
 */
internal fun collectSpecialViews(view: ViewGroup, targetList: ArrayList<View>) {
    for (i in 0 until view.childCount) {
        val childView = view.getChildAt(i)
        when (childView) {
            is GLSurfaceView, is SurfaceView, is TextureView -> targetList.add(childView)
            is ViewGroup -> collectSpecialViews(childView, targetList)
        }
    }
}

internal fun captureWindows(
    activity: Activity, overlayContainer: OverlayContainer,
    iterator: Iterator<RootViewInfo>, bitmap: Bitmap, callback: BitmapCallback
) {
    // This is the only place the BitmapCallback is called, with the finished bitmap once every
    // window has been drawn.
    if (!iterator.hasNext())
        return callback.onReceiveValue(bitmap)
    val next = iterator.next()
    // Calling this with the bitmap starts the next window, which makes captureWindows recurse
    // through the iterator.
    val capturedCallback = ViewCaptureCallback(activity, overlayContainer, iterator, callback)
    try {
        val view = next.view
        val layoutParams = next.layoutParams
        // WebView windows are drawn by the overlay container and go straight to the next window,
        // so no masking or special-view pass runs for them.
        if (view.tag is WebViewMarker) {
            // handle webviews
            val viewCanvas = Canvas(bitmap)
            val rect: Rect = Rect().apply { view.getGlobalVisibleRect(this) }
            viewCanvas.translate(next.left.toFloat(), next.top.toFloat())
            overlayContainer.drawView(view, viewCanvas, rect)
            capturedCallback.onReceiveValue(bitmap)
            return
        } else if ((layoutParams!!.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
            Canvas(bitmap).apply {
                // dim background
                val factor = layoutParams.dimAmount
                // For example, a dimAmount of 0.6 gives an alpha of 153, which darkens everything
                // drawn so far.
                val alpha = (255 * factor).toInt()
                drawARGB(alpha, 0, 0, 0)
            }
        }
        val viewCanvas = Canvas(bitmap)
        // start offset bitmaps with top and left
        viewCanvas.translate(next.left.toFloat(), next.top.toFloat())
        // Because these views skip the mode-1 callback, no private masks or custom-drawn views are
        // applied to their windows.
        if (
            view is MobileIndicatorView ||
            view is CobrowsingIndicatorView ||
            view.tag == "dropZoneView"
        ) {
            // draw indicator views and the dropZoneView directly instead of using the capture api
            view.draw(viewCanvas)
            capturedCallback.onReceiveValue(bitmap)
            return
        }
        // Only the base application window gets useCache set to false, and every other window type
        // gets true.
        val isDecorView = layoutParams != null && layoutParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
        val useCache = !isDecorView
        AppUtils.captureView(view, activity, useCache) {
            val childOffset = IntArray(2)
            // this is applied after the translation to have the opposite value of the value applied before. Thus we reset this
            next.view.getLocationOnScreen(childOffset)
            // Because it undoes the window's screen position, the bitmap lands at (left, top). For
            // example, with top 100 and a screen y of 100, the two translations cancel and the
            // bitmap is drawn at y 100. Later special views drawn at their screen locations then
            // end up relative to this window.
            viewCanvas.translate(-childOffset[0].toFloat(), -childOffset[1].toFloat())
            viewCanvas.drawBitmap(it, childOffset[0].toFloat(), childOffset[1].toFloat(), null)
            // collect view which needs special treatment
            val rootView = next.view
            val specialOverlayCallback = ViewCaptureCallback(
                overlayContainer, next, bitmap, capturedCallback
            )
            // A view without children has no special views, so it goes straight to masking.
            if (rootView !is ViewGroup) {
                specialOverlayCallback.onReceiveValue(viewCanvas)
            } else {
                val specialViews = ArrayList<View>()
                collectSpecialViews(rootView, specialViews)
                captureViews(specialViews.iterator(), rootView, viewCanvas, specialOverlayCallback)
            }
        }
    } catch (e: Exception) {
        logSubject.onError(e)
    }
}

/**
 * Handles one view per call. It either recurses for views it skips or continues through
 * ChildCaptureCallback after drawing, and it reports the canvas to the callback when the iterator
 * is empty.
 */
internal fun captureViews(iterator: Iterator<View>, viewGroup: View, canvas: Canvas, callback: ViewCaptureCallback) {
    if (!iterator.hasNext()) {
        callback.onReceiveValue(canvas)
        return
    }
    val child = iterator.next()
    // Skipping zero-sized views also avoids Bitmap.createBitmap, which throws for a zero width or
    // height.
    if (child.width == 0 || child.height == 0) {
        // skip empty views
        captureViews(iterator, viewGroup, canvas, callback)
        return
    }

    val childCallback = ChildCaptureCallback(iterator, viewGroup, callback)

    if (child.tag == "livekitRendererView") {
        childCallback.onReceiveValue(canvas)
        return
    }
    // Guards against views that collectSpecialViews would not have returned; they are logged and
    // skipped.
    val isValidChild = child is GLSurfaceView || child is TextureView || child is SurfaceView
    if (!isValidChild) {
        Logger.log("f", "Type doesn't match required Types: GLSurfaceView, SurfaceView, TextureView. Current Type: ${child.javaClass.simpleName}")
        childCallback.onReceiveValue(canvas)
        return
    }
    // Surface content is not part of normal view drawing, so it is read back asynchronously with
    // PixelCopy.
    val isSurfaceOrGLSurface = child is GLSurfaceView || child is SurfaceView
    if (isSurfaceOrGLSurface) {
        // GLSurfaceView extends SurfaceView, so child is a SurfaceView here.
        copySurfaceView(child, canvas, childCallback)
    } else {
        val textureView = child as TextureView
        val location = IntArray(2).apply { textureView.getLocationOnScreen(this) }
        // TextureView.getBitmap returns a new bitmap or null. The copy is used only here, so it is
        // recycled right after drawing.
        val bitmap = textureView.bitmap
        if (bitmap != null) {
            val paint = Paint().apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
            }
            canvas.drawBitmap(bitmap, location[0].toFloat(), location[1].toFloat(), paint)
            bitmap.recycle()
        }
        childCallback.onReceiveValue(canvas)
    }
}

/**
 * Allocates a bitmap the size of the surface and requests a copy only while the surface is valid.
 * The result is delivered on the main looper to PixelCopyCallback, and an invalid surface
 * continues the chain without drawing.
 */
internal fun copySurfaceView(surfaceView: SurfaceView, canvas: Canvas, callback: ChildCaptureCallback) {
    val childBitmap = Bitmap.createBitmap(surfaceView.width, surfaceView.height, Bitmap.Config.ARGB_8888)
    val isValid = surfaceView.holder.surface.isValid
    if (isValid) {
        PixelCopy.request(
            surfaceView,
            childBitmap,
            PixelCopyCallback(surfaceView, childBitmap, canvas, callback),
            Handler(surfaceView.context.mainLooper),
        )
    } else if (!isValid) {
        callback.onReceiveValue(canvas)
    }
}

/**
 * Collects views by id. A matching ViewGroup is added without descending into it, and a ViewGroup
 * root's own id is never checked, only its descendants' ids.
 */
internal fun collectPrivateViews(view: View, ignoreViews: Set<Int>, ignoreViewList: ArrayList<View>) {
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val childView = view.getChildAt(i)
            if (ignoreViews.contains(childView.id)) {
                ignoreViewList.add(childView)
            } else if (childView is ViewGroup) {
                collectPrivateViews(childView, ignoreViews, ignoreViewList)
            }
        }
    } else {
        if (ignoreViews.contains(view.id)) {
            ignoreViewList.add(view)
        }
    }
}
