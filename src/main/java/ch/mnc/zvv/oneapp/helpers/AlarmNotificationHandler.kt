/*
 * Turns an alarm URI into an abo expiration notification. The text after the last slash is the
 * code, and the stored push entry for that code supplies the name. The URI prefix picks the first
 * or the second warning.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.Context
import android.net.Uri
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.fcm.NotificationHelper
import ch.mnc.zvv.oneapp.fcm.NotificationType
import timber.log.Timber

suspend fun AlarmReceiver.handleAlarm(
	intentUri: Uri,
	context: Context
) {
	intentUri.toString().replace(Regex("alarm://.*/"), "")
		.let { code ->
			val aboPushNotification = repository.value.aboPushNotificationDao.find(code)
			// This is null when no stored entry matches the code, and the message is still
			// formatted with it.
			val aboName = aboPushNotification?.name
			when {
				intentUri.toString().startsWith("alarm://abo.second.soon.expiring") ->
					NotificationHelper.showAboExpirationNotification(
						context,
						NotificationType.ABO_SECOND_EXPIRES_SOON,
						context.getString(R.string.notification_abo_expiration_second, aboName),
						code
					)
				intentUri.toString().startsWith("alarm://abo.first.soon.expiring") ->
					NotificationHelper.showAboExpirationNotification(
						context,
						NotificationType.ABO_FIRST_EXPIRES_SOON,
						context.getString(R.string.notification_abo_expiration_first, aboName),
						code
					)
				else -> Timber.w("wtf? $intentUri")
			}
		}
}
