/*
 * Receives Firebase Cloud Messaging token changes and incoming messages for the app. A new token
 * is handed to the injected notification API and then saved, with push id, to preference-backed
 * companion fields; `refreshJob` chains these saves so they run one after another in call order.
 * Messages carrying `version` and `encryptedData` are decrypted when needed, parsed and shown
 * through that API. If that path shows nothing and does not return, the message is routed by its
 * keys: kickback bonus notifications, line or station data handled in the background,
 * commuter-route alerts, or else a be-out payload for the SDK.
 */
package ch.mnc.zvv.oneapp.api

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager

import androidx.biometric.s_2
import androidx.compose.runtime.snapshots.L_2
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.bonus.ZVVBonusDetailsActivity
import ch.mnc.zvv.oneapp.business.bonus.ZVVBonusHistoryActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatService
import ch.mnc.zvv.oneapp.extensions.CoroutineDispatchers
import ch.mnc.zvv.oneapp.helpers.NotificationHelper
import ch.mnc.zvv.oneapp.helpers.PrefKey

import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.from
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.ralderel.sdk.core.internal.utils.m_2

import errorevents.ErrorEvents
import errors.LiveChatError
import errortypes.ErrorType
import notifications.InvalidPushNotificationException
import notifications.PushNotification
import notificationtype.NotificationTypeParser

import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.java.b_2

class ZVVFCMService : FirebaseMessagingService() {

    private val notificationRouter: LiveChatService by inject()
    private val secondary: ZVVPushNotificationService by inject()

    /**
     * The token is stored on the notification API, and its listener is told, only when it differs
     * from the stored one. The persisted sync below then runs regardless.
     */
    override fun onNewToken(token: String) {
        notificationRouter.ralderelNotificationApi.run {
            if (pushToken != token) {
                pushToken = token
                pushTokenListener.ifPresent { it.onNewPushToken(pushToken) }
            }
        }

        val prevJob = refreshJob
        // Each refresh joins the one before it, so syncs run in call order and an older token can
        // never overwrite a newer one.
        refreshJob = CoroutineDispatchers.appScope.launch {
            prevJob?.join()
            syncPushIds(token, null)
        }
    }

    /**
     * Routing returns early only when a versioned notification is shown or rejected as invalid.
     * Every other case, including failed decryption or an unknown type, falls through to the
     * key-based handlers below.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val context = notificationRouter.application
        val ralderelNotificationApi = notificationRouter.ralderelNotificationApi
        if (data["version"] != null && data["encryptedData"] != null) {
            val map = data.toMutableMap()
            val version = map["version"]
            val notification: PushNotification?
            // notifications other than version 1.x carry their content encrypted with the shared secret
            if (version != null && !version.startsWith("1.")) {
                // Non-null here because the enclosing check already required `encryptedData`.
                val encryptedData = map["encryptedData"]!!
                val sharedKey = s_2(context, 1).a("sharedKey")
                if (sharedKey == null) {
                    m_2.a("AuthenticationHelper", "The shared Secret is missing, can't show push notification")
                    notification = null
                } else {
                    val decrypted: String? = try {
                        // The key is the UTF-8 bytes of the shared secret. AES accepts only 16, 24
                        // or 32 bytes, so any other length makes `init` throw and the catch yields
                        // null.
                        val key = SecretKeySpec(sharedKey.toByteArray(charset("UTF-8")), "AES")
                        val cipherMessage = Base64.getDecoder().decode(encryptedData.toByteArray(charset("UTF_8")))
                        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                        // the first 16 bytes of the message are the IV
                        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, cipherMessage, 0, 16))
                        // The bytes after the 16-byte IV hold ciphertext followed by the 128-bit
                        // GCM tag, and `doFinal` checks that tag. For example, a 60-byte decoded
                        // message gives 44 bytes of ciphertext plus tag and 28 bytes of plaintext.
                        // A tag mismatch throws and is caught below.
                        val plain = cipher.doFinal(cipherMessage, 16, cipherMessage.size - 16)
                        String(plain, charset("UTF-8"))
                    } catch (e: Exception) {
                        m_2.b("CypherUtil", "sharedSecret data is invalid, can't show push notification")
                        null
                    }
                    // An empty plaintext is treated like a failed decryption, so no notification
                    // is built.
                    if (decrypted != null && decrypted.length != 0) {
                        val joined = map.entries
                            .flatMap { listOf("\"" + it.key + "\": \"" + it.value + "\"") }
                            .reduce { acc, entry -> "$acc,$entry" }
                        val gson = Gson()
                        notification = try {
                            // The plaintext must be a flat JSON object with string values.
                            // Anything else throws, is reported on the error subject, and leaves
                            // `notification` null.
                            val dataMap = GsonInstrumentation.fromJson<Map<String, String>>(
                                gson, decrypted,
                                object : TypeToken<Map<String, String>>() {}.type
                            )
                            b_2.f(dataMap, context)
                        } catch (e: Exception) {
                            m_2.a("AuthenticationHelper", "Couldn't not show notification: " + e.message)
                            ErrorEvents.errorSubject.d(LiveChatError(ErrorType.INTERNAL, e.message))
                            null
                        }
                    } else {
                        m_2.a("AuthenticationHelper", "decrypted data is invalid, can't show push notification")
                        notification = null
                    }
                }
            } else {
                // A version starting with "1." carries its fields in plain text, so the raw data
                // map is used directly.
                notification = b_2.f(map, context)
            }
            try {
                // The type is parsed only when a notification was built. A null type skips display
                // without returning, so the message still reaches the handlers below.
                val type: L_2? = notification?.let { NotificationTypeParser.parse(it.typeName) }
                if (notification != null && type != null) {
                    ralderelNotificationApi.showNotification(notification, type, context)
                    return
                }
            } catch (e: InvalidPushNotificationException) {
                m_2.e(ralderelNotificationApi.logTag, "Received invalid Ralderel notification.", " Error: ", e.message)
                return
            }
        } else if (data["version"] != null) {
            data["version"]!!.startsWith("1.")
        }

        // Kickback messages open bonus details when the event is "Added" and the bonus history
        // otherwise. Both branches post on the same channel with the same notification id.
        if (remoteMessage.data["name"] == "kickback") {
            val ctx = applicationContext
            val body = remoteMessage.data["body"] ?: ""
            // A kickback message must carry `kickback_event`; without it the `!!` throws.
            if (remoteMessage.data["kickback_event"]!! == "Added") {
                val intent = Intent(ctx, ZVVBonusDetailsActivity::class.java)
                    .putExtras(bundleOf())
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0 before
                // this one is created. FLAG_IMMUTABLE keeps the intent unchanged by whoever fires
                // it.
                val pendingIntent = PendingIntent.getActivity(
                    ctx, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val description = ctx.getString(R.string.kickback_notification_channel)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                // Creating a channel whose id already exists does not duplicate it. Android only
                // refreshes its name and description.
                val channel = NotificationChannel("kickback", description, importance).apply {
                    this.description = description
                }
                val notificationManager = NotificationHelper.notificationManager
                notificationManager.createNotificationChannel(channel)
                val builder = NotificationCompat.Builder(ctx, "kickback")
                    .setSmallIcon(R.drawable.ic_launcher_background)
                    .setContentTitle(ctx.getString(R.string.app_name))
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setLights(ctx.getColor(R.color.zvv_spring), 3000, 3000)
                    .setContentIntent(pendingIntent)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(body));
                // The fixed id 3 means a newer kickback notification replaces one that is still
                // shown.
                notificationManager.notify(3, builder.build())
            } else {
                val intent = Intent(ctx, ZVVBonusHistoryActivity::class.java)
                    .putExtras(bundleOf())
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val pendingIntent = PendingIntent.getActivity(
                    ctx, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val description = ctx.getString(R.string.kickback_notification_channel)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel("kickback", description, importance).apply {
                    this.description = description
                }
                val notificationManager = NotificationHelper.notificationManager
                notificationManager.createNotificationChannel(channel)
                val builder = NotificationCompat.Builder(ctx, "kickback")
                    .setSmallIcon(R.drawable.ic_launcher_background)
                    .setContentTitle(ctx.getString(R.string.app_name))
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setLights(ctx.getColor(R.color.zvv_spring), 3000, 3000)
                    .setContentIntent(pendingIntent)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(body));
                notificationManager.notify(3, builder.build())
            }
        } else {

            /****************** DATA NOTIFICATION HANDLING ***********************/
            if (remoteMessage.data.containsKey("lineid") || remoteMessage.data.containsKey("himid")) {
                val ctx = applicationContext
                val messageData = remoteMessage.data
                CoroutineDispatchers.appScope.launch(CoroutineDispatchers.backgroundDispatcher()) {
                    NotificationHelper.handleDataNotification(messageData, ctx)
                }
            } else if (remoteMessage.data["name"] == "commuter route") {
                val ctx = applicationContext
                NotificationHelper.showNotification(
                    ctx, remoteMessage.data["body"] ?: "", remoteMessage.data["title"]
                )
            } else {
                // The message is skipped when it is not a be-out payload or when no ZalririxSdk
                // instance exists.
                BeOutNotificationPayload.from(remoteMessage.data)?.let {
                    ZalririxSdk.getInstance()?.beOutService()?.handleNotification(it)
                }
            }
        }
    }

    /**
     * Resolves the push id and saves it with the token, writing only when at least one of them
     * differs from the stored value.
     */
    suspend fun syncPushIds(forceToken: String, lsAuthId: String?) {
        // The push id comes from the caller if given, else the stored id if non-empty, else the
        // token itself. For example, with a null argument and a stored id "abc" it stays "abc";
        // with nothing stored, it becomes the token.
        val lsAuth = lsAuthId ?: pushId.takeIf { it.isNullOrEmpty().not() }
        ?: forceToken

        // get the last stored ones
        val didForceToken = pushToken == forceToken
        val didLsAuth = pushId == lsAuth

        // if the ones that are saved don't match we need to update
        if (!didForceToken || !didLsAuth) {
            // Both values are written together on the background dispatcher, so the stored token
            // and id are updated as a pair.
            withContext(CoroutineDispatchers.backgroundDispatcher()) {
                pushToken = forceToken
                pushId = lsAuth
            }
        }
    }

    /**
     * Asks Firebase for the current token. A failed task is ignored; a successful one queues a
     * sync behind `refreshJob` with the given push id.
     */
    fun fetchPushToken(lsAuthId: String?) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                val prevJob = refreshJob
                refreshJob = CoroutineDispatchers.appScope.launch {
                    prevJob?.join()
                    syncPushIds(token, lsAuthId)
                }
            }
        }
    }

    companion object {
        /**
         * the last started push refresh, the next one waits for it
         */
        private var refreshJob: Job? = null

        /**
         * Backed by a `PrefKey` under this key and shared through the companion. `onNewToken`
         * compares against it and `syncPushIds` writes it.
         */
        private var pushToken: String? by PrefKey("push token for firebase cloud messaging")
        /**
         * Stored id that `syncPushIds` prefers over the token when no id is passed in and this one
         * is non-empty.
         */
        private var pushId: String? by PrefKey("push id for firebase cloud messaging v3")
    }

}
