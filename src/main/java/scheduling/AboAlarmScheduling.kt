package scheduling

import alarms.setAlarm
import android.content.Context
import android.net.Uri
import ch.mnc.zvv.oneapp.models.AboPushNotification

/**
 * Sets the two expiry reminders of [notification] ("alarm://abo.first.soon.expiring/<leistungsId>"
 * and "alarm://abo.second.soon.expiring/<leistungsId>") whose times are still ahead. Returns true
 * when at least one was set.
 */
fun scheduleAboAlarms(context: Context, notification: AboPushNotification): Boolean {
    val now = System.currentTimeMillis()
    var scheduled = false
    if (notification.firstPushTime > now) {
        context.setAlarm(Uri.parse("alarm://abo.first.soon.expiring/${notification.leistungsId}"), notification.firstPushTime)
        scheduled = true
    }
    if (notification.secondPushTime > now) {
        context.setAlarm(Uri.parse("alarm://abo.second.soon.expiring/${notification.leistungsId}"), notification.secondPushTime)
        scheduled = true
    }
    return scheduled
}
