// Stand-in for the push part of the live-chat SDK (no registry serves the SDK): the notification API
// the app's FCM service hands chat pushes and new tokens to, the parsed push, and the consumer that
// passes a new token on to a running chat client. The chat service is not reached from here: the chat
// client (o4.ChatConnector) takes no push tokens, as the chat service on this machine sends no pushes, so
// `client` stays empty and tokens go nowhere; a parsed chat push
// is shown as a plain notification that opens the app.
package pushapi

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.notification.NotificationType
import ch.mnc.zvv.oneapp.R
import java.util.Optional
import java.util.function.Consumer

class PushNotification(
    val typeName: String,
    val conversationId: String?,
    val title: String?,
    val body: String?,
    val data: Map<String, String>,
)

class InvalidPushNotificationException(message: String) : Exception(message)

/** A running chat client, told about each new push token. */
fun interface PushTokenListener {
    fun onNewPushToken(token: String?)
}

/** Kind 0 passes the api's current token to the client it is given. */
class PushNotificationApiConsumer(private val api: PushNotificationApi, private val kind: Int) : Consumer<PushTokenListener> {
    override fun accept(listener: PushTokenListener) {
        when (kind) {
            0 -> listener.onNewPushToken(api.token)
        }
    }
}

class PushNotificationApi {
    val logTag = "RalderelNotificationApi"

    var token: String? = null

    var client: Optional<PushTokenListener> = Optional.empty()

    /**
     * New messages, incoming and missed calls are shown, one notification per conversation and kind,
     * tagged as FingerprintAuthListener.notificationTag says (the chat client cancels a conversation's
     * new-message notification by that tag when the conversation is shown); a read message takes the
     * new-message notification away, a revoked call the incoming-call one.
     */
    fun showNotification(notification: PushNotification, type: NotificationType, context: Context) {
        val conversationId = notification.conversationId
            ?: throw InvalidPushNotificationException("No conversation id in a ${notification.typeName} notification")
        val manager = context.getSystemService(NotificationManager::class.java)
        val tagOf = { kind: NotificationType -> app.fingerprint.FingerprintAuthListener.notificationTag(kind, conversationId) }
        val tag = tagOf(type)
        val id = tag.hashCode()
        when (type) {
            NotificationType.READ_MESSAGE -> tagOf(NotificationType.NEW_MESSAGE).let { manager.cancel(it, it.hashCode()) }
            NotificationType.REVOKE_CALL -> tagOf(NotificationType.INCOMING_CALL).let { manager.cancel(it, it.hashCode()) }
            else -> {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(R.string.live_chat_title_day), NotificationManager.IMPORTANCE_HIGH)
                )
                val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
                val contentIntent = launch?.let {
                    PendingIntent.getActivity(context, id, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                }
                val built = NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setAutoCancel(true)
                    .setContentTitle(notification.title ?: context.getString(R.string.live_chat_title_day))
                    .setContentText(notification.body)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))
                    .setContentIntent(contentIntent)
                    .build()
                manager.notify(tag, id, built)
            }
        }
    }

    companion object {
        const val CHANNEL_ID = "ralderel_chat"

        /** The notification kind a push's type names (case does not matter); null for any other type. */
        @JvmStatic
        fun kindOf(typeName: String): NotificationType? =
            NotificationType.values().firstOrNull { it.name.equals(typeName, ignoreCase = true) }
    }
}
