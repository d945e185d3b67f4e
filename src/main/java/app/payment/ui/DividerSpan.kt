package app.payment.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import app.util.AppHelpers

/**
 * A simple span that draws the specified symbol as divider.
 * <p>
 * The [spacing] is the complete spacing for the symbol, i.e. the symbol is centered
 * in the spacing.
 */
internal class DividerSpan(private val dividerSymbol: String, private val spacing: Int) :
    ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Draws the replaced text unchanged, then the symbol after it.
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        val width = paint.measureText(dividerSymbol)
        // Spacing 20 and symbol width 8 give padding 6 on each side; a wider symbol gives negative
        // padding.
        val padding = (spacing - width) / 2
        canvas.drawText(
            dividerSymbol,
            paint.measureText(text, start, end) + padding + x,
            y.toFloat(),
            paint
        )
    }

    /**
     * Text width plus the full spacing, rounded to an int.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ) = AppHelpers.roundFloatToInt(paint.measureText(text, start, end) + spacing)
}
