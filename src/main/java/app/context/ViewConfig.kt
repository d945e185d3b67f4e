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
)
