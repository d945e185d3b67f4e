package app.cobrowsing

/**
 * Which co-browsing overlays the configuration's mobileCoBrowsingPermissions allow: the indicator
 * button (enableMobileCoBrowsingIndicatorButton) and the frame (enableMobileCoBrowsingFrame).
 */
class MobileCoBrowsingConfig(
    @JvmField val indicatorButtonEnabled: Boolean,
    @JvmField val frameEnabled: Boolean,
)
