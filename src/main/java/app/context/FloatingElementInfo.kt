/*
 * Holds an element's integer position, fractional size and color string, read by fromJson from
 * five required JSON keys; any missing or mistyped key makes the org.json getter throw
 * JSONException.
 */
package app.context

import org.json.JSONObject

data class FloatingElementInfo(
    val x: Int,
    val y: Int,
    val width: Double,
    val height: Double,
    val backgroundColor: String
) {
    companion object {
        fun fromJson(jsonArray: JSONObject): FloatingElementInfo {
            val x = jsonArray.getInt("x")
            val y = jsonArray.getInt("y")
            val width = jsonArray.getDouble("width")
            val height = jsonArray.getDouble("height")
            val backgroundColor = jsonArray.getString("backgroundColor")
            return FloatingElementInfo(x, y, width, height, backgroundColor)
        }
    }
}
