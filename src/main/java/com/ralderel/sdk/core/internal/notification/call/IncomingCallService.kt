/*
 * Runs a foreground service that turns a JSON call notification from its start intent into an
 * ongoing, high-priority call notification with answer, reject, dismiss and full-screen actions.
 * onStartCommand parses the extra into notificationData, builds every pending intent around one
 * shared JSON payload, and falls back to a bare notification if building throws. The notification
 * id comes from the call id, so a call whose notification is already active is skipped. Once in
 * the foreground, the service subscribes to the shared callSubject; an emission removes the
 * notification and stops the service, and onDestroy disposes that subscription.
 */
package com.ralderel.sdk.core.internal.notification.call

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.ralderel.sdk.core.internal.notification.call.activity.RalderelIncomingCallActivity
import com.ralderel.sdk.core.internal.utils.SdkLogger
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import incomingcall.IncomingCallData
import model.CallNotification

@Instrumented
class IncomingCallService : Service() {
    var notificationData: CallNotification? = null
    /**
     * Kept so onDestroy can dispose it and so a repeat start does not subscribe a second time.
     */
    var pendingSubscription: Disposable? = null

    /**
     * Start-only service: binding returns no interface.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        pendingSubscription?.dispose()
        pendingSubscription = null
        super.onDestroy()
    }
    @Suppress("TooGenericExceptionCaught")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val rawJson = intent?.extras?.getString("notification")

        // Without the extra there is nothing to show, so the service stops and asks the system not
        // to restart it.
        if (rawJson == null) {
            SdkLogger.log("IncomingCallService", "No notification provided to service, intent extras are null")
            stopSelf()
            return START_NOT_STICKY
        }

        notificationData = Gson().fromJson(rawJson, CallNotification::class.java)
        val context = applicationContext
        val data = notificationData!!

        val channelId = data.channelId
        val strings = CallActionService.getStrings(context)
        var notification: Notification

        try {
            // One serialized payload is shared by the answer, reject and full-screen intents, so
            // each receiver sees the same call fields; a missing avatar URL is passed as the text
            // "null".
            val payload = IncomingCallData(
                data.nameInitials,
                data.name,
                data.callId,
                data.avatarBackgroundColor,
                data.avatarUrl ?: "null",
                data.callType,
                data.participantId,
                data.accountId,
                data.baseUrl,
                data.conversationId,
                data.title,
                data.body
            )
            val payloadJson = Gson().toJson(payload)
            // Answering reopens the app's own launch activity, carrying the action and the payload
            // as extras.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            val actionIntent = launchIntent!!.putExtra("action", "answer")
            actionIntent.putExtra("incomingCallData", payloadJson)
            actionIntent.action = "answer"

            // Each pending intent uses its own request code, so FLAG_UPDATE_CURRENT only refreshes
            // the extras of its own slot when a new call arrives.
            val answerPendingIntent = PendingIntent.getActivity(
                context,
                1200,
                actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val rejectIntent = Intent(context, NotificationActionReceiver::class.java)
            rejectIntent.putExtra("action", "reject")
            rejectIntent.putExtra("incomingCallData", payloadJson)
            rejectIntent.action = "reject"

            val rejectPendingIntent = PendingIntent.getBroadcast(
                context,
                1202,
                rejectIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Dismissing the notification starts CallActionService with no extras.
            val callActionIntent = Intent(context, CallActionService::class.java)
            val callActionPendingIntent = PendingIntent.getService(
                context,
                1203,
                callActionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val ralderelIntent = Intent(context, RalderelIncomingCallActivity::class.java)
            ralderelIntent.putExtra("incomingCallData", payloadJson)
            val fullScreenPendingIntent = PendingIntent.getActivity(
                context.applicationContext,
                1999,
                ralderelIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Call category, ongoing and a full-screen intent make this a call-style alert; the
            // vibrate pattern is no delay, then 250 ms on, 250 ms off, 250 ms on.
            val builder = NotificationCompat.Builder(context, channelId)
                .setContentTitle(data.title)
                .setContentText(data.body)
                .setSmallIcon(context.applicationInfo.icon)
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setVibrate(longArrayOf(0L, 250L, 250L, 250L))
                .setDeleteIntent(callActionPendingIntent)
                .setOngoing(true)
                .addAction(10, strings.answerActionTitle, answerPendingIntent)
                .addAction(10, strings.rejectActionTitle, rejectPendingIntent)
                .setFullScreenIntent(fullScreenPendingIntent, true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

            notification = builder.build()
        } catch (e: Exception) {
            val message = " error: {" + e.stackTrace + "}"
            SdkLogger.log("javaClass", message)
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.applicationInfo.icon)
            notification = builder.build()
        }

        // Hashing the call id gives each call one notification slot; a second start for the same
        // call finds it active and returns before entering the foreground again.
        val notificationId = data.callId.hashCode()
        val notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        for (activeNotification in notificationManager.activeNotifications) {
            if (activeNotification.id == notificationId) {
                return START_NOT_STICKY
            }
        }

        startForeground(notificationId, notification)

        // A subscription that was disposed earlier is replaced, while a live one is kept.
        if (pendingSubscription == null || pendingSubscription!!.isDisposed) {
            pendingSubscription = callSubject.subscribe {
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }

        return START_NOT_STICKY
    }

    companion object {
        /**
         * Emitting any value here stops the running service and removes its notification.
         */
        val callSubject: PublishSubject<Any> = PublishSubject.create()
    }
}
