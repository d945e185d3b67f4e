package ch.mnc.zvv.oneapp.compose.components

// drawBehind block that draws a ring of the given stroke width inside the bounds.
class DrawBehindLambda(private val color: Long, private val widthDp: Float) : (Any?) -> Any? {

    /**
     * Example: a smaller side of 100 with a stroke of 4 gives a radius of 50 - 2 = 48, so the
     * outer edge reaches 50.
     */
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as G.d_2

        // Radius: half the smaller side, less half the stroke width so the stroke stays inside
        val xPosition = F.f_2.d(drawScope.g()) / 2.0f - drawScope.Z(this.widthDp) / 2.0f

        // Draw the ring as a stroked circle
        G.d_2.P(
            drawScope,
            color,
            xPosition,
            0L,
            G.h_2(
                drawScope.Z(this.widthDp),
                0,
                0.0f,
                0,
                30
            ),
            108
        )
        return Unit
    }
}
