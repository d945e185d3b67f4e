package app.drawing

import android.graphics.BlendMode
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

/**
 * Draws the content, then a rounded border of [borderWidth] dp over it that is blended into the
 * content with [blendMode] (Android 10 and later).
 */
@RequiresApi(Build.VERSION_CODES.Q)
class BlendModeBorder(
    private val borderWidth: Float,
    private val cornerRadius: Dp,
    private val borderColor: Color,
    private val blendMode: BlendMode
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) = with(scope) {
        drawContent()
        val strokePx = borderWidth * density
        val radiusPx = cornerRadius.toPx()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = strokePx
            color = borderColor.toArgb()
            blendMode = this@BlendModeBorder.blendMode
        }
        // The stroke is centred on the path, so the rectangle is inset by half its width to stay inside.
        val inset = strokePx / 2
        drawIntoCanvas {
            it.nativeCanvas.drawRoundRect(inset, inset, size.width - inset, size.height - inset, radiusPx, radiusPx, paint)
        }
    }
}
