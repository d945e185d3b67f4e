package app.cobrowsing

/**
 * The co-browsing permissions: [firstFlag] enables the indicator button, [secondFlag] the frame
 * around the shared screen.
 */
class MobileCoBrowsingConfig(@JvmField val firstFlag: Boolean, @JvmField val secondFlag: Boolean)
