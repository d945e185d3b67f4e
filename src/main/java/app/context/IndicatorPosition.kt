package app.context

/**
 * Where the co-browsing indicator button starts; the configuration names the constant.
 * CoBrowsingIndicatorController maps it by ordinal to the screen edges it touches.
 */
enum class IndicatorPosition {
    BOTTOM_RIGHT,
    BOTTOM_LEFT,
    TOP_LEFT,
    TOP_RIGHT,
}
