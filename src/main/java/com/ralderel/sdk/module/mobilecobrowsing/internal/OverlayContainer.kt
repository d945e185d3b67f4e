package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.Size
import android.view.View
import java.util.concurrent.ConcurrentHashMap

/**
 * Paints over what the co-browsing screenshot must not show: private views (by id) and private
 * areas are covered with a mask of maskColor framed in borderColor, with the logo and overlayText
 * in its middle. Views drawn by hand (web views, customDrawnViews) are drawn through drawView.
 * TileCapturer sets the paints' styles, the bridge sets the colours and the text.
 */
class OverlayContainer(private val logo: Bitmap?) {
    @JvmField var overlayText: String? = null
    @JvmField var maskColor: Int = Color.LTGRAY
    @JvmField var borderColor: Int = Color.GRAY
    @JvmField val fillPaint = Paint()
    @JvmField val borderPaint = Paint()
    @JvmField val textPaint = Paint()

    val privateViews: MutableMap<Int, Int> = ConcurrentHashMap()
    val privateAreas: MutableMap<Size, Size> = ConcurrentHashMap()
    val customDrawnViews: MutableMap<View, View> = ConcurrentHashMap()

    /**
     * Draws view into canvas at the top left corner of rect, its visible part on the screen.
     */
    fun drawView(view: View, canvas: Canvas, rect: Rect) {
        val saved = canvas.save()
        canvas.translate(rect.left.toFloat(), rect.top.toFloat())
        view.draw(canvas)
        canvas.restoreToCount(saved)
    }

    /**
     * Covers rect's size at location (window coordinates) with the mask.
     */
    fun drawMask(location: IntArray, rect: Rect, canvas: Canvas) {
        val left = location[0].toFloat()
        val top = location[1].toFloat()
        val right = left + rect.width()
        val bottom = top + rect.height()
        fillPaint.color = maskColor
        canvas.drawRect(left, top, right, bottom, fillPaint)
        borderPaint.color = borderColor
        canvas.drawRect(left, top, right, bottom, borderPaint)
        val centerX = (left + right) / 2
        val centerY = (top + bottom) / 2
        // The logo is left out where it does not fit into the mask.
        if (logo != null && logo.width < rect.width() && logo.height < rect.height()) {
            canvas.drawBitmap(logo, centerX - logo.width / 2f, centerY - logo.height / 2f, null)
        }
        val text = overlayText
        if (!text.isNullOrEmpty()) {
            textPaint.color = borderColor
            canvas.drawText(text, centerX, bottom - textPaint.textSize / 2, textPaint)
        }
    }
}
