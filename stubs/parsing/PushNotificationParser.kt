// Stand-in for the live-chat SDK's push parser (no registry serves the SDK): reads a chat push from
// the FCM data, or from the decrypted payload of an encrypted one.
package parsing

import android.content.Context
import pushapi.PushNotification

object PushNotificationParser {
    /** Null when the data names no type, so the push is not a chat push. */
    @JvmStatic
    fun parse(data: Map<String, String>, context: Context): PushNotification? {
        val type = data["type"] ?: return null
        return PushNotification(type, data["conversationId"], data["title"], data["body"], HashMap(data))
    }
}
