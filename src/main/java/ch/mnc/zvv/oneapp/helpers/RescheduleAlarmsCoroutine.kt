/*
 * After boot, schedules alarms for every stored abo notification and saves back each entry for
 * which scheduling returns true.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.Context
import scheduling.scheduleAboAlarms

suspend fun BootReceiver.rescheduleAlarms(context: Context) {
	repository.value.aboPushNotificationDao.getAll().forEach { notification ->
		if(scheduleAboAlarms(
				context,
				notification
			)) {
			repository.value.aboPushNotificationDao.update(notification)
		}
	}
}
