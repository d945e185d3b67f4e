package app.context

/** The screen corner where a co-browsing or floating indicator first appears. */
enum class IndicatorPosition {
    BOTTOM_RIGHT,
    BOTTOM_LEFT,
    TOP_LEFT,
    TOP_RIGHT
}
