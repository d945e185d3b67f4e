package app.context

/**
 * A pair of ints read from the co-browsing configuration: a resolution (x, y) or an API version
 * (major, minor).
 */
class IntPair(@JvmField val first: Int, @JvmField val second: Int) {

    companion object {
        /** No resolution limit: callers only scale when both sides are positive. */
        @JvmField
        val DEFAULT_RESOLUTION = IntPair(0, 0)

        @JvmField
        val DEFAULT_VERSION = IntPair(0, 0)
    }
}
