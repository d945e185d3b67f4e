/*
 * Maps a conversation stub JSON object to a conversation. Scalar fields are read with defaults
 * when absent (an empty string, 0.0 or 0), and the recipient object is parsed with Gson into an
 * IntentHelper.
 */
package com.ralderel.sdk.core.internal.module.conversation

import com.google.gson.Gson
import lambdas.IntentHelper
import org.json.JSONObject

internal class ConversationStubMapper(private val conversations: List<Any>) : (JSONObject) -> Any {
    override fun invoke(conversationStub: JSONObject): Any {
        val id = conversationStub.optString("id", "")
        val state = conversationStub.optString("state", "")
        val creationTimestamp = conversationStub.optDouble("creationTimestamp", 0.0)
        val notificationCount = conversationStub.optInt("notificationCount", 0)
        val topic = conversationStub.optString("topic", "")
        // Unlike the fields above, recipient has no default. A stub without a recipient object
        // fails here with a NullPointerException.
        val obj = conversationStub.optJSONObject("recipient")?.toString()!!
        val gson = Gson()
        val recipient: IntentHelper = gson.fromJson(obj, IntentHelper::class.java)
        throw ClassCastException()
    }

}
