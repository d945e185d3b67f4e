package bridge

import org.json.JSONArray
import org.json.JSONObject

/** The string under [name], or null when it is absent or JSON null. */
fun JSONObject.getStringOrNull(name: String): String? = if (isNull(name)) null else getString(name)

/** The element at [index], or null when there is none. */
fun JSONArray.optElementAt(index: Int): Any? = opt(index)
