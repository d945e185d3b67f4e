package ch.mnc.zvv.oneapp.fcm

import android.app.PendingIntent
import android.content.Context
import android.text.Html

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.fcm.entities.Push

import androidx.core.app.NotificationCompat

/**
 * Shows the saved trip notification for the given [envelope] under the notification [id].
 */
fun showSavedTripNotification(envelope: Push.SavedTripPush, context: Context, contentIntent: PendingIntent?, id: Int) {
    // Title and body may contain HTML. The title is flattened to plain text, while the body keeps
    // its styled Spanned form.
    val flags = Html.FROM_HTML_MODE_LEGACY
    val contentTitle = Html.fromHtml(envelope.title, flags)
    val body = Html.fromHtml(envelope.body, flags)
    NotificationHelper.createHafasChannel()

    val notification = NotificationCompat.Builder(context, "hafasnotification").apply {
        applyNotificationDefaults(context, R.drawable.ic_barzvv)
        setContentTitle(contentTitle.toString())
        setContentText(body)
        setContentIntent(contentIntent)
        setStyle(NotificationCompat.BigTextStyle().bigText(body))
    }.build()

    // A later notification posted with the same id replaces this one.
    NotificationHelper.notificationManager.notify(id, notification)
}

/**
 * Looks up the saved trip of [envelope] and shows its notification.
 */
suspend fun showSavedTripNotification(envelope: Push.SavedTripPush, context: Context) {
    SavedTripNotifier(envelope, context).show()
}
