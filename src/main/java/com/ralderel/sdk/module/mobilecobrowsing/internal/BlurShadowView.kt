/*
 * Draws a blurred, filled rounded rectangle or pill in one colour, sized to the requested width
 * and height plus an 8 dp margin that holds the blur. The constructor works out every size once.
 * onMeasure and onDraw only read those sizes, so the view keeps the same size after creation.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import common.RgbaColor
import com.ralderel.sdk.module.mobilecobrowsing.R

internal class BlurShadowView(
    context: Context,
    private val circular: Boolean,
    w: Int,
    h: Int,
    indicatorStyle: RgbaColor
) : View(context) {

    private val padding: Int
    val indicatorWidth: Int
    val indicatorHeight: Int
    private val paint: Paint
    private val bounds: RectF

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(
            bounds,
            if (circular) indicatorWidth / 2f else padding.toFloat(),
            if (circular) indicatorHeight / 2f else padding.toFloat(),
            paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSizeAndState(
                indicatorWidth,
                widthMeasureSpec,
                1
            ),
            resolveSizeAndState(
                indicatorHeight,
                heightMeasureSpec,
                1
            )
        )
    }

    init {
        // BlurMaskFilter is not drawn under hardware acceleration, so the view renders in a
        // software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
        ).toInt()
        // For example, at density 2 the padding is 16 px, so w = 100 and h = 40 give a 116 × 56
        // view.
        indicatorWidth = w + padding
        indicatorHeight = h + padding
        paint = Paint().apply {
            color = indicatorStyle.toColorInt()
            style = Paint.Style.FILL
            maskFilter = BlurMaskFilter(padding / 2f, BlurMaskFilter.Blur.NORMAL)
        }
        // Insets the shape by half the padding on each side, the same amount as the blur radius,
        // so the blur stays inside the view.
        bounds = RectF(padding / 2f, padding / 2f, indicatorWidth - padding / 2f, indicatorHeight - padding / 2f)
        id = R.id.ralderel_cobrowsing_indicator_pulse
    }
}
