package app.indicator

import common.RgbaColor

/**
 * Where the co-browsing pulse (PulseOverlayPresenter) is shown, in px on the screen: the top-left
 * corner, or the centre when circular; its size and its colour.
 */
data class IndicatorPosition(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val circular: Boolean,
    val style: RgbaColor,
)
