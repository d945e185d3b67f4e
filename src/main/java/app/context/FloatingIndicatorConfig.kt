package app.context

/**
 * The floating active-conversation indicator, read from
 * "mobileFloatingActiveConversationIndicatorConfiguration": sizes in dp, margins from the
 * [initialPosition] corner, and the badge and drop-zone colors. [defaults] is the
 * default-parameter mask the callers pass with the values.
 */
class FloatingIndicatorConfig(
    @JvmField val indicatorSize: Int,
    @JvmField val pictureInPictureIndicatorSize: Int,
    @JvmField val shadowSize: Int,
    @JvmField val initialHorizontalMargin: Int,
    @JvmField val initialVerticalMargin: Int,
    @JvmField val defaults: Int,
    @JvmField val shadowColor: IndicatorStyle?,
    @JvmField val badgeForegroundColor: IndicatorStyle?,
    @JvmField val badgeBackgroundColor: IndicatorStyle?,
    @JvmField val dropZoneTextColor: IndicatorStyle?,
    @JvmField val dropZoneBackgroundColor: IndicatorStyle?,
    @JvmField val dropZoneHoverBackgroundColor: IndicatorStyle?,
    @JvmField val dropZoneHoverTextColor: IndicatorStyle?,
    @JvmField val modalViewPullDownIndicatorColor: IndicatorStyle?,
    @JvmField val initialPosition: IndicatorPosition
)
