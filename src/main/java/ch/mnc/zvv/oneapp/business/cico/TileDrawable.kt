/*
 * A Drawable that fills its bounds with one rectangle painted by a bitmap shader, so the image
 * repeats from the canvas origin; alpha and colour filter go to that one paint.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/**
 * Fills its bounds with [drawable] repeated in both directions (the leg lines' dashes and
 * patterns).
 */
class TileDrawable(drawable: Drawable, tileMode: Shader.TileMode = Shader.TileMode.REPEAT) : Drawable() {

    private val paint = Paint().apply {
        // The source is rasterised once, at its intrinsic size, so later changes to it are not
        // drawn.
        shader = BitmapShader(drawable.toBitmap(), tileMode, tileMode)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * TRANSLUCENT is reported whatever the bitmap holds, so the drawable is never treated as
     * opaque.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
