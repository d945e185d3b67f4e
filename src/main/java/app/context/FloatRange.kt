package app.context

/**
 * The compression quality range of the co-browsing capture. -1 marks a bound that was not given,
 * as MobileConfig.fromJson reads an absent rate.
 */
class FloatRange(@JvmField val min: Float, @JvmField val max: Float) {

    companion object {
        @JvmField
        val DEFAULT = FloatRange(-1.0f, -1.0f)
    }
}
