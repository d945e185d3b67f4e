/*
 * Draws an image span centered vertically on the middle of the text's ascent-to-descent band.
 * getSize also rewrites the line's font metrics around that same center, so the line's height fits
 * the drawable. Both methods use integer division, so odd heights round toward zero.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * ImageSpan that centers its drawable vertically on the text line.
 */
class CenteredImageSpan(context : Context?, resourceId : Int) : ImageSpan(context, resourceId) {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int,
                      x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = drawable
        // The translate below must not leak into later drawing on the same canvas, so it is
        // wrapped in save/restore.
        canvas.save()

        val fontMetricsInt = paint.fontMetricsInt
        // Example: with baseline y=100, ascent -40, descent 10 and a 20px-high drawable, the text
        // band's center is 100+10-25=85, so the drawable's top is at 75 and it spans 75..95.
        val transY = y + fontMetricsInt.descent -
                (fontMetricsInt.descent - fontMetricsInt.ascent) / 2 -
                (b.bounds.bottom - b.bounds.top) / 2
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = this.drawable.bounds
        fm?.let {
            val fontMetricsInt = paint.fontMetricsInt
            // The center is measured from the baseline. With ascent -40 and descent 10 it is
            // 25-40=-15, so a 20px drawable sets ascent/top to -25 and descent/bottom to -5.
            val centerY = (fontMetricsInt.descent - fontMetricsInt.ascent) / 2 + fontMetricsInt.ascent
            val halfHeight = (bounds.bottom - bounds.top) / 2
            fm.ascent = centerY - halfHeight
            fm.top = fm.ascent
            fm.descent = centerY + halfHeight
            fm.bottom = fm.descent
        }

        // The advance width is bounds.right, which equals the drawable's width only when its
        // bounds start at x 0.
        return bounds.right
    }
}
