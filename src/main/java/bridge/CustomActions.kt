package bridge

import com.google.gson.Gson
import com.google.gson.JsonObject
import org.json.JSONObject

/**
 * The context of a custom action of [type] (1 conversation, 2 person, 3 message) as the page sends
 * it, read with Gson; a malformed context throws JsonSyntaxException.
 */
fun parseCustomActionContext(type: Int, context: JSONObject): JsonObject =
    Gson().fromJson(context.toString(), JsonObject::class.java)
