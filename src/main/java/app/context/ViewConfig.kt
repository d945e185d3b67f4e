package app.context

import common.ColorValue
import common.RgbaColor

/**
 * Label and tint of the chat overlay's drop-zone bubble (FloatingBubbleView), which ends the
 * support session when the indicator is dropped on it.
 */
class ViewConfig(
    @JvmField var label: String = "",
    @JvmField var tint: ColorValue = RgbaColor(0, 0, 0, 1.0f),
    /** The card's colour, and the card's and tint's colours while the indicator is dragged onto it. */
    @JvmField var backgroundColor: ColorValue = RgbaColor(255, 255, 255, 1.0f),
    @JvmField var activeBackgroundColor: ColorValue = RgbaColor(0, 0, 0, 1.0f),
    @JvmField var activeForegroundColor: ColorValue = RgbaColor(255, 255, 255, 1.0f),
) {
    /** The label's and icon's colour while nothing is dragged onto the bubble: the tint. */
    val foregroundColor: ColorValue get() = tint
}
