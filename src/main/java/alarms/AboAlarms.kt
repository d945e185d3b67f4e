package alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.mnc.zvv.oneapp.helpers.AlarmReceiver

/**
 * The broadcast AlarmReceiver gets for [uri]. Intents differing only in their data are distinct
 * pending intents, so each URI has its own alarm.
 */
fun Context.alarmPendingIntent(uri: Uri): PendingIntent {
    val intent = Intent(this, AlarmReceiver::class.java).setData(uri)
    return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

/** Sets the alarm for [uri] to go off at [timeMillis]. */
fun Context.setAlarm(uri: Uri, timeMillis: Long) {
    getSystemService(AlarmManager::class.java).set(AlarmManager.RTC_WAKEUP, timeMillis, alarmPendingIntent(uri))
}

/** Cancels the alarm for [uri], if one is set. */
fun Context.cancelAlarm(uri: Uri) {
    val pendingIntent = alarmPendingIntent(uri)
    getSystemService(AlarmManager::class.java).cancel(pendingIntent)
    pendingIntent.cancel()
}
