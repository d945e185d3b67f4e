package ch.mnc.zvv.oneapp.fcm

import android.content.Context
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import ch.mnc.zvv.oneapp.R

/**
 * The look every app notification shares: [icon], auto-cancel, the default sound and the brand
 * colour on a light blinking 3 s on, 3 s off.
 */
fun NotificationCompat.Builder.applyNotificationDefaults(context: Context, icon: Int = R.drawable.notification_icon): NotificationCompat.Builder {
    val color = context.getColor(R.color.notification_light)
    return setSmallIcon(icon)
        .setAutoCancel(true)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setColor(color)
        .setLights(color, 3000, 3000)
}

/** [applyNotificationDefaults] with [defaults] (NotificationCompat.DEFAULT_*) switched on. */
fun NotificationCompat.Builder.configureNotification(context: Context, icon: Int, defaults: Int): NotificationCompat.Builder =
    applyNotificationDefaults(context, icon).setDefaults(defaults)
