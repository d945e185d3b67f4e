package app.context

import android.graphics.Color
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * An RGBA color of the co-browsing configuration, as JSON {"r", "g", "b", "a"} with the channels
 * 0-255 and alpha 0-1. DEFAULT stands for a color that was not configured.
 */
class IndicatorStyle(
    @JvmField val red: Int,
    @JvmField val green: Int,
    @JvmField val blue: Int,
    @JvmField val alpha: Float
) {

    fun hasColor(): Boolean = this !== DEFAULT

    fun colorValue(): Int = Color.argb((alpha * 255).roundToInt(), red, green, blue)

    fun pulseColor(): Int = colorValue()

    fun toJsonValue(): JSONObject =
        JSONObject()
            .put("r", red)
            .put("g", green)
            .put("b", blue)
            .put("a", alpha.toDouble())

    companion object {
        @JvmField
        val DEFAULT = IndicatorStyle(0, 0, 0, 0.0f)

        /** A null object gives DEFAULT. */
        @JvmStatic
        fun fromJson(json: JSONObject?): IndicatorStyle {
            if (json == null) return DEFAULT
            return IndicatorStyle(json.optInt("r"), json.optInt("g"), json.optInt("b"), json.optDouble("a", 1.0).toFloat())
        }

        @JvmStatic
        fun fromColor(color: Int): IndicatorStyle =
            IndicatorStyle(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0f)
    }
}
