package app.fingerprint

import app.notification.NotificationType
import org.json.JSONArray

/** The payload the chat page sends with a new conversation, and reading of the page's event arrays. */
class FingerprintAuthListener {
    companion object {
        /** The string at [index], or null when it is missing or JSON null. */
        @JvmStatic
        fun stringAt(array: JSONArray, index: Int): String? = if (array.isNull(index)) null else array.getString(index)

        /** The tag a chat notification of [type] for [conversationId] is posted under (its id is the tag's hash). */
        @JvmStatic
        fun notificationTag(type: NotificationType, conversationId: String): String = "${type.name}:$conversationId"
    }
}
