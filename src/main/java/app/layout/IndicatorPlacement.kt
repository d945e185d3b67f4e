package app.layout

import android.util.Size
import android.view.Gravity
import android.view.WindowManager
import app.context.IndicatorPosition

/** Places an indicator window of [indicatorSize] in a corner of the screen. */
object IndicatorPlacement {
    /**
     * Sets params' gravity to top-left and x/y so the window sits in [position]'s corner of
     * [screenSize], [widthThreshold] px from the side edge and [heightThreshold] px from the top or
     * bottom edge.
     */
    @JvmStatic
    fun place(
        params: WindowManager.LayoutParams,
        indicatorSize: Size,
        screenSize: Size,
        position: IndicatorPosition,
        widthThreshold: Int,
        heightThreshold: Int,
    ) {
        val right = position == IndicatorPosition.BOTTOM_RIGHT || position == IndicatorPosition.TOP_RIGHT
        val bottom = position == IndicatorPosition.BOTTOM_RIGHT || position == IndicatorPosition.BOTTOM_LEFT
        params.gravity = Gravity.TOP or Gravity.START
        params.x = if (right) screenSize.width - indicatorSize.width - widthThreshold else widthThreshold
        params.y = if (bottom) screenSize.height - indicatorSize.height - heightThreshold else heightThreshold
    }
}
