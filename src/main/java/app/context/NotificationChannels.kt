package app.context

import org.json.JSONObject

/**
 * The notification channel ids for new messages, incoming calls and missed calls. An empty id
 * means the channel is not set up.
 */
class NotificationChannels(
    @JvmField val newMessage: String,
    @JvmField val incomingCall: String,
    @JvmField val missedCall: String
) {

    fun toJson(): JSONObject =
        JSONObject()
            .put("newMessageNotificationChannelId", newMessage)
            .put("incomingCallNotificationChannelId", incomingCall)
            .put("missedCallNotificationChannelId", missedCall)

    companion object {
        @JvmField
        val DEFAULT = NotificationChannels("", "", "")
    }
}
