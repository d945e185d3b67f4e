package app.json

import com.google.gson.Gson
import org.json.JSONObject

/** JSON helpers of the chat SDK's JavaScript bridge. */
object JsonUtils {
    private val gson = Gson()

    /** [value] as a JSON object through Gson; null gives JSONObject.NULL. */
    @JvmStatic
    fun toJson(value: Any?): Any = if (value == null) JSONObject.NULL else JSONObject(gson.toJson(value))

    /** The string under [key], or null when the key is missing or JSON null. */
    @JvmStatic
    fun optString(json: JSONObject, key: String): String? =
        if (!json.has(key) || json.isNull(key)) null else json.getString(key)
}
