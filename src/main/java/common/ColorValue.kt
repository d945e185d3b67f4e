package common

import kotlin.math.roundToInt

/**
 * A colour as the chat SDK's configuration gives it: an "rgba(…)" value or a hex string.
 */
sealed class ColorValue {
    /** The colour packed as an Android ARGB int. */
    abstract fun toColorInt(): Int
}

/** Red, green and blue from 0 to 255, alpha from 0 to 1. */
data class RgbaColor(val red: Int, val green: Int, val blue: Int, val alpha: Float) : ColorValue() {
    override fun toColorInt(): Int =
        android.graphics.Color.argb((alpha.coerceIn(0f, 1f) * 255).roundToInt(), red, green, blue)
}

/** A "#rgb", "#rrggbb" or "#aarrggbb" string. */
data class HexColor(val hex: String) : ColorValue() {
    override fun toColorInt(): Int = android.graphics.Color.parseColor(
        if (hex.length == 4) "#" + hex.drop(1).map { "$it$it" }.joinToString("") else hex
    )
}
