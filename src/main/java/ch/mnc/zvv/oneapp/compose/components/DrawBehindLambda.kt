package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// drawBehind block that draws a ring of the given stroke width inside the bounds.
class DrawBehindLambda(private val color: Long, private val widthDp: Float) : (Any?) -> Any? {

    /**
     * Example: a smaller side of 100 with a stroke of 4 gives a radius of 50 - 2 = 48, so the
     * outer edge reaches 50.
     */
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as DrawScope
        val strokeWidth = with(drawScope) { widthDp.dp.toPx() }

        // Radius: half the smaller side, less half the stroke width so the stroke stays inside
        val xPosition = drawScope.size.minDimension / 2.0f - strokeWidth / 2.0f

        // Draw the ring as a stroked circle
        drawScope.drawCircle(Color(color.toULong()), xPosition, style = Stroke(strokeWidth))
        return Unit
    }
}
