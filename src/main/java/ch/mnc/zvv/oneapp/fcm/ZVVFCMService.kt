/*
 * Handles Firebase Cloud Messaging tokens and data messages. onMessageReceived first tries a
 * payload as a Ralderel live chat push and, for versions other than 1.x, decrypts it with a stored
 * shared key. If that push is not shown, it builds a Push envelope from the data keys for
 * showNotification, or else hands the raw data to the cico facade. onNewToken, registerPushToken
 * and registerPushId chain their registrations through the companion's tokenUpdateJob, so each
 * waits for the one before. sendPushRegistrationIfNeeded compares the stored token, id and send
 * day and runs PushTokenRegistrar only on a change.
 */
package ch.mnc.zvv.oneapp.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.bonus.ZVVBonusDetailsActivity
import ch.mnc.zvv.oneapp.business.cico.services.CicoFacade
import ch.mnc.zvv.oneapp.business.cico.services.CicoServiceHolder
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.repository.TechIdSyncer

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralderel.sdk.core.internal.utils.SdkLog

import events.SdkEvents
import model.ErrorType
import parsing.PushNotificationParser
import pushapi.InvalidPushNotificationException
import pushapi.PushNotification
import pushapi.PushNotificationApi
import pushapi.PushNotificationApiConsumer
import sdkerror.SdkError
import storage.SecureStorage

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.get

import timber.log.Timber

import java.nio.charset.Charset
import java.time.LocalDate
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Collaborators are resolved from Koin on first use with synchronized lazy initialisation, since
 * Firebase callbacks and coroutines can reach them from different threads.
 */
class ZVVFCMService: FirebaseMessagingService() {
    /**
     * Resolves the LiveChatManager, which supplies the application and notification API for the
     * live chat branch and for onNewToken.
     */
    internal val ralderelApiDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LiveChatManager>()
    }
    internal val livechatServiceDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TechIdSyncer>()
    }

    internal val cicoTrackingDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SwissPassSession>()
    }

    /**
     * Used only when a message yields no Push envelope. Its service is unwrapped into a CicoFacade
     * that receives the raw message data.
     */
    internal val cicoServiceDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<CicoServiceHolder>()
    }

    //Date of the last push registration that was sent
    internal var lastSendString by PreferenceDelegate("last send date", null)

    //Register for current push id
    fun registerPushToken(pushToken: String?) {
        // Only a Firebase token that differs from pushToken starts a registration. A failed task
        // or a null result sends nothing.
        // FirebaseMessaging.getInstance throws IllegalStateException when Firebase is not
        // initialised (LiveChatManager catches it the same way): nothing is sent then either.
        val messaging = try { FirebaseMessaging.getInstance() } catch (e: IllegalStateException) { return }
        // Fetching the token is asynchronous, so registerPushToken returns before anything is
        // queued or sent.
        messaging.token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result ?: return@addOnCompleteListener
            // Equal tokens queue nothing. Example: pushToken "abc" with Firebase returning "abc"
            // sends nothing, while a returned "xyz" queues a registration for "xyz" with no new
            // id.
            if (pushToken != token) {
                // Locking on the companion makes reading and replacing tokenUpdateJob one step
                // across all three registration paths, so no job drops out of the chain.
                synchronized(ZVVFCMService) {
                    val updateJob = tokenUpdateJob
                    tokenUpdateJob = CoroutineHelpers.scope.launch {
                        // Waits for the previous registration so sends never overlap and
                        // preferences are written in order.
                        updateJob?.join()
                        sendPushRegistrationIfNeeded(token, null)
                    }
                }
            }
        }
    }

    //Register the given push id with the current Firebase token
    fun registerPushId(pushId: String?) {
        // Without Firebase (getInstance throws IllegalStateException) nothing is sent, as in registerPushToken.
        val messaging = try { FirebaseMessaging.getInstance() } catch (e: IllegalStateException) { return }
        messaging.token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
            val token = task.result ?: return@addOnCompleteListener
            synchronized(ZVVFCMService) {
                val updateJob = tokenUpdateJob
                tokenUpdateJob = CoroutineHelpers.scope.launch {
                    // Here the wait for the previous job is left to PushIdReset, which receives
                    // that job together with the token and the new id.
                    PushIdReset(updateJob, this@ZVVFCMService, token, pushId).reset()
                }
            }
        }
    }

    //Send the push registration if `lastSendString` is from a previous day or the stored push token/id are different
    suspend fun sendPushRegistrationIfNeeded(newToken: String, newId: String?) {
        val now = LocalDate.now()
        // The stored value must be in the ISO form LocalDate.parse reads; a malformed value throws
        // DateTimeParseException.
        val last = lastSendString?.let { LocalDate.parse(it) }
        // The id falls back from the given id to the stored one (if non-empty) to the token
        // itself. Example: newId null and an empty stored id give currentId = newToken.
        val currentId = newId ?: pushIdPreference.takeUnless { it.isNullOrEmpty() } ?: newToken
        val currentToken = pushTokenPreference == newToken
        // Registers when the token changed, the id changed, or nothing was sent today. With no
        // stored date, last is null and never equals now, so the first call always registers.
        if (!currentToken || currentId != pushIdPreference || last != now) {
            // The calling coroutine suspends until register returns on the main thread, so
            // tokenUpdateJob stays active for that whole time and the next job waits on it.
            withContext(CoroutineHelpers.mainThread) {
                PushTokenRegistrar(this@ZVVFCMService, newToken, currentId, now).register()
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val liveChatManager = ralderelApiDelegate.value
        val data = message.data
        val application = liveChatManager.application
        val notificationApi = liveChatManager.notificationApi

        // Ralderel live chat push; payloads of version 1.x are not encrypted
        if (data["version"] != null && data["encryptedData"] != null) {
            // A copy of the data is used, so the parser gets a map that is separate from
            // message.data.
            val payload = data.toMutableMap()
            val version = payload["version"]
            val notification: PushNotification?
            if (version != null && !version.startsWith("1.")) {
                val encryptedData = payload["encryptedData"]!!
                // Without a stored shared key, notification stays null and the message falls
                // through to the app's own push parsing below.
                val sharedKey = SecureStorage(application, 0).getString("sharedKey")
                if (sharedKey == null) {
                    SdkLog.error("RalderelNotificationHelper", "The shared Secret is missing, can't show push notification")
                    notification = null
                } else {
                    val decrypted: String? = try {
                        // The AES key is the UTF-8 bytes of the stored string. A length AES does
                        // not accept makes cipher.init throw, which the catch below turns into
                        // null.
                        val keySpec = SecretKeySpec(sharedKey.toByteArray(Charset.forName("UTF-8")), "AES")
                        val encrypted = Base64.getDecoder().decode(encryptedData.toByteArray(Charset.forName("UTF_8")))
                        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                        // The first 16 bytes are the IV, the rest is the ciphertext
                        cipher.init(Cipher.DECRYPT_MODE, keySpec, GCMParameterSpec(128, encrypted, 0, 16))
                        // The first 16 decoded bytes are the IV, and doFinal checks the 128-bit
                        // GCM tag at the end of the rest. Example: 100 decoded bytes leave 84 for
                        // the ciphertext, 68 of them plaintext and 16 the tag. A wrong key or
                        // altered data throws and is caught.
                        String(cipher.doFinal(encrypted, 16, encrypted.size - 16), Charset.forName("UTF-8"))
                    } catch (e: Exception) {
                        // Any failure here, such as bad Base64, a bad key or a tag mismatch,
                        // yields null, which the empty check below logs.
                        SdkLog.warn("CypherUtil", "sharedSecret data is invalid, can't show push notification")
                        null
                    }
                    if (!decrypted.isNullOrEmpty()) {
                        // Flattened "key": "value" form of the payload
                        payload.entries
                                .flatMap { listOf("\"" + it.key + "\": \"" + it.value + "\"") }
                                .reduce { joined, entry -> "$joined,$entry" }
                        val gson = Gson()
                        notification = try {
                            // The decrypted text is read as a JSON object mapping strings to
                            // strings. A parse or parser failure is logged, published on
                            // SdkEvents.errors and leaves notification null.
                            val dataMap: Map<String, String> = gson.fromJson(
                                    decrypted,
                                    object : TypeToken<Map<String, String>>() {}.type
                            )
                            PushNotificationParser.parse(dataMap, application)
                        } catch (e: Exception) {
                            SdkLog.error("RalderelNotificationHelper", "Couldn't not show notification: " + e.message)
                            SdkEvents.errors.onNext(SdkError(ErrorType.INTERNAL, e.message))
                            null
                        }
                    } else {
                        SdkLog.error("RalderelNotificationHelper", "decrypted data is invalid, can't show push notification")
                        notification = null
                    }
                }
            } else {
                // 1.x payloads are parsed straight from the plain data map without decryption.
                notification = PushNotificationParser.parse(payload, application)
            }
            try {
                // An unknown type name gives a null kind, and such a message then falls through to
                // the app's own push handling below instead of returning.
                val kind = notification?.let { PushNotificationApi.kindOf(it.typeName) }
                if (notification != null && kind != null) {
                    notificationApi.showNotification(notification, kind, application)
                    // Returning here keeps a shown live chat push from also becoming an app
                    // notification or a cico config update.
                    return
                }
            } catch (e: InvalidPushNotificationException) {
                SdkLog.debug(notificationApi.logTag, "Received invalid Ralderel notification.")
                // An invalid live chat notification ends handling completely, unlike a null kind
                // or null notification, which fall through.
                return
            }
        } else if (data["version"] != null) {
            data["version"]!!.startsWith("1.")
        }

        // At most one branch below sets the envelope, and their order decides overlaps. Example:
        // data with both subscriptionid and lineid becomes a saved trip push, while name "commuter
        // route" wins over both.
        var pushEnvelope: Push? = null
        try {
            if (data.containsKey("name") && data["name"] == "commuter route") {
                val title = data["title"]
                val body = data["body"] ?: ""
                val origin = data["origin"]
                val destination = data["destination"]
                val originTime = data["originTime"]
                val destinationTime = data["destinationTime"]
                // A non-numeric id becomes null rather than failing the whole commuter route push.
                val originId = try {
                    data["originId"]?.toInt()
                } catch (e: Exception) {
                    null
                }
                val destinationId = try {
                        data["destinationId"]?.toInt()
                } catch (e: Exception) {
                    null
                }

                pushEnvelope = Push.CommuterRoutePush(
                        title,
                        body,
                        origin,
                        destination,
                        originTime,
                        destinationTime,
                        originId,
                        destinationId
                )
            } else if (data.containsKey("subscriptionid")) {
                //Saved trip push
                val id = data["subscriptionid"]
                val title = data["title"]
                val body = data["body"]

                pushEnvelope = Push.SavedTripPush(id, title, body)
            } else if (data["name"] == "kickback" && data["kickback_event"] != null) {
                // Kickback telegram
                val body = data["body"] ?: ""
                val event = data["kickback_event"]!!
                pushEnvelope = Push.KickbackPush(body, event)
            } else if (data.containsKey("lineid") || data.containsKey("himid")) {
                //traffic notification
                val himId = data.getOrDefault("himid", "")
                val lineNumber = data.getOrDefault("lineid","")
                val title = data["title"]
                val body = data["body"]
                pushEnvelope = Push.TrafficNotificationPush(himId, lineNumber, title, body)
            }
        }catch(e: Exception) {
            // Any exception while building the envelope falls back to a DefaultPush when a body
            // exists. Without one, pushEnvelope stays null and the data goes to the cico facade.
            Timber.e("Push factory parsing error $e")
            val body = data["body"]
            val title = data["title"]
            if(body != null) {
                pushEnvelope = Push.DefaultPush(title, body)
            }
        }

        // Data matching no push shape, including a live chat push that was not shown, is passed to
        // the cico facade as configuration.
        pushEnvelope?.also {
            showNotification(it)
        } ?: run {
            (cicoServiceDelegate.value.service as Lazy<*>).value.let { it as CicoFacade }.updateConfig(message.data)
        }
    }

    override fun onNewToken(token: String) {
        val userApi = ralderelApiDelegate.value
        val notificationApi = userApi.notificationApi
        // The live chat API takes the new token only when it differs. Its client, if present, is
        // then notified through PushNotificationApiConsumer.
        if (notificationApi.token != token) {
            notificationApi.token = token
            notificationApi.client.ifPresent(PushNotificationApiConsumer(notificationApi, 0))
        }
        // The app registration is queued behind any running one, as in registerPushToken, but
        // without comparing against a caller's token first.
        synchronized(ZVVFCMService) {
            val updateJob = tokenUpdateJob
            tokenUpdateJob = CoroutineHelpers.scope.launch {
                updateJob?.join()
                sendPushRegistrationIfNeeded(token, null)
            }
        }
    }

    private fun showNotification(pushEnvelope: Push) {
        when(pushEnvelope) {
            is Push.CommuterRoutePush -> {
                // Each notification gets a random id between 0 and Int.MAX_VALUE, so several
                // commuter route notifications show side by side instead of replacing each other.
                NotificationHelper.showMessageNotification(
                        applicationContext,
                        pushEnvelope.message,
                        pushEnvelope.title,
                        (0..Int.MAX_VALUE).random(),
                        HomeActivity.getHandleNotificationIntent(applicationContext, selectedTab = 0, payload = pushEnvelope)
                )
            }
            is Push.DefaultPush -> {
                NotificationHelper.showMessageNotificationWithoutAction(
                        applicationContext,
                        message = pushEnvelope.body ?: "",
                        title = pushEnvelope.title,
                        contentId = 24
                )
            }
            is Push.SavedTripPush -> {
                val context = applicationContext
                // The saved trip lookup suspends, so it runs in a main-thread coroutine and
                // onMessageReceived returns without waiting for it.
                CoroutineHelpers.scope.launch(CoroutineHelpers.mainThread) {
                    showSavedTripNotification(
                            envelope = pushEnvelope,
                            context = context
                    )
                }
            }
            is Push.TrafficNotificationPush -> {
                val context = applicationContext
                // This is launched the same way as the saved trip case, so the traffic
                // notification appears after onMessageReceived has returned.
                CoroutineHelpers.scope.launch(CoroutineHelpers.mainThread) {
                    showTrafficNotification(
                            push = pushEnvelope,
                            context = context
                    )
                }
            }
            is Push.KickbackPush -> {
                val context = applicationContext
                val intent: Intent
                val bundle: Bundle
                if (pushEnvelope.event == "Added") {
                    intent = Intent(context, ZVVBonusDetailsActivity::class.java)
                    bundle = bundleOf()
                } else {
                    intent = Intent(context, ZVVBonusDetailsActivity::class.java)
                    bundle = bundleOf()
                }
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Request code 5 with FLAG_CANCEL_CURRENT replaces the pending intent of the
                // previous kickback notification.
                val contentIntent = PendingIntent.getActivity(
                        context,
                        5,
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val channelName = context.getString(2131952652)
                val channel = NotificationChannel("kickback", channelName, NotificationManager.IMPORTANCE_DEFAULT)
                channel.description = channelName
                val notificationManager = NotificationHelper.notificationManager
                // Creating an existing channel again only updates its name and description, so
                // repeating this on every kickback push keeps one channel.
                notificationManager.createNotificationChannel(channel)

                val notification = NotificationCompat.Builder(context, "kickback").apply {
                    applyNotificationDefaults(context)
                    setContentTitle(context.getString(R.string.notify_channel_id_hafas_title))
                    setContentText(pushEnvelope.message)
                    setContentIntent(contentIntent)
                    setStyle(NotificationCompat.BigTextStyle().bigText(pushEnvelope.message))
                }.build()

                // Fixed id 5 makes each kickback push replace the previous one.
                notificationManager.notify(5, notification)
            }
        }
    }


    /**
     * State shared by every service instance and the registration methods: the stored token and id
     * preferences, and the job chain that orders registrations.
     */
    companion object {
        //Keeps track of the current push user token
        internal var pushTokenPreference by PreferenceDelegate("push token for firebase cloud messaging", null)
        //Keeps track of the current push user id
        var pushIdPreference by PreferenceDelegate("push id for firebase cloud messaging v3", null)

        //Last started push registration; a new one waits for it to finish
        var tokenUpdateJob: Job? = null

        //The push id last registered
        val pushId: String? get() = pushIdPreference

        //Same job under the name the token callbacks use
        var job: Job?
            get() = tokenUpdateJob
            set(value) { tokenUpdateJob = value }
    }
}
