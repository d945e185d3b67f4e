/*
 * Posts a notification on the "cico" channel showing the given message, but only when the
 * CicoSessionState read from the Lazy reports beOutEnabled. Tapping the notification opens
 * HomeActivity with the given notification type.
 */
package ch.mnc.zvv.oneapp.fcm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionState
import ch.mnc.zvv.oneapp.business.home.HomeActivity

import androidx.core.app.NotificationCompat

/**
 * Shows the cico notification for the given [notificationType] and [message] if the
 * [cicoUserTrackingService] reports that it is enabled.
 */
internal suspend fun showCicoNotification(
        context: Context,
        notificationType: NotificationType,
        message: String,
        cicoUserTrackingService: Lazy<CicoSessionState>
) {
    val cicoModel = cicoUserTrackingService.value
    val notificationManager = NotificationHelper.notificationManager
    // When beOutEnabled is false the function returns before any intent, channel or notification
    // is created.
    if (!cicoModel.beOutEnabled) return

    val activityIntent = HomeActivity.getHandleNotificationIntent(
            context = context,
            navigateToForegroundCicoNotification = notificationType
    ).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    // FLAG_CANCEL_CURRENT discards an earlier pending intent with request code 2, so the new
    // notification type reaches HomeActivity. FLAG_IMMUTABLE keeps the intent from being changed
    // by whoever fires it.
    val flags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    val pendingIntent = PendingIntent.getActivity(
            /* context = */ context,
            /* requestCode = */ 2,
            /* intent = */ activityIntent,
            /* flags = */ flags
    )

    // Called before building so the channel named by the builder exists when notify runs.
    NotificationHelper.createCicoChannel()

    val notification = NotificationCompat.Builder(context, "cico").apply {
        applyNotificationDefaults(context, R.drawable.ic_logowithtrack)
        setContentTitle(context.getString(R.string.notify_channel_id_hafas_title))
        setContentText(message)
        setContentIntent(pendingIntent)
        setStyle(NotificationCompat.BigTextStyle().bigText(message))
    }.build()

    // Fixed id 2 means each new cico notification replaces the previous one instead of stacking.
    notificationManager.notify(2, notification)
}
