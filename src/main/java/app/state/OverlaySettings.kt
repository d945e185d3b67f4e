package app.state

import app.context.IndicatorPosition
import common.ColorValue
import common.HexColor

/**
 * Display settings of the chat overlay; the client starts with the defaults. MobileIndicatorView
 * draws its popup from them (it names them IndicatorConfiguration). The default values are chosen
 * here; the SDK's own defaults are not in the tree.
 */
class OverlaySettings(
    /** Widest the popup's image may be, in dp. */
    val imageMaxWidth: Float = 56f,
    /** The popup's background colour. */
    val padding: ColorValue = HexColor("#FFFFFF"),
    val shadowColor: ColorValue = HexColor("#33000000"),
    /** The ring around the avatar. */
    val border: Border = Border(),
    /** The avatar's size in dp, the colour and size (dp) of its shadow. */
    val avatarSize: Float = 48f,
    val avatarShadowColor: ColorValue = HexColor("#33000000"),
    val avatarShadowSize: Float = 4f,
    /** The indicator window's side, and its distance from the side and from the top or bottom edge, in dp. */
    val indicatorSize: Int = 64,
    val widthThreshold: Int = 16,
    val heightThreshold: Int = 96,
    /** The screen corner the indicator starts in. */
    val indicatorPosition: IndicatorPosition = IndicatorPosition.BOTTOM_RIGHT,
) {
    class Border(
        val backgroundColor: ColorValue = HexColor("#FFFFFF"),
        /** Width in dp. */
        val size: Float = 2f,
    )
}
