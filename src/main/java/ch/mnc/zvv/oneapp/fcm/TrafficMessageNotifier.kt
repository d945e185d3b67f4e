/*
 * Posts a traffic notification on the hafas channel. Tapping it opens the detail screen for a
 * loaded HIM message, or the traffic message overview when there is none. The push's title and
 * body are HTML and are rendered with Html.fromHtml before use.
 */
package ch.mnc.zvv.oneapp.fcm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.Html
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewActivity
import ch.mnc.zvv.oneapp.business.traffic.toTrafficMessage
import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.models.TripResponse

internal class TrafficMessageNotifier(
    private val message: TripResponse.Message?,
    private val context: Context,
    private val push: Push.TrafficNotificationPush
) {
    fun show() {
        // With a message, the tap opens its detail; with null, the elvis branch opens the overview
        // instead.
        val intent = message?.let {
            val trafficMessage = it.toTrafficMessage()
            Intent(context, TrafficMessageDetailActivity::class.java).apply {
                putExtras(bundleOf())
                putExtra("BUNDLE_MESSAGE", trafficMessage)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        } ?: Intent(context, TrafficMessageOverviewActivity::class.java).apply {
            putExtras(bundleOf())
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // Request code 4 and notification id 4 are fixed, so each traffic push replaces the
        // previous notification and its tap intent.
        val contentIntent = PendingIntent.getActivity(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The body stays a styled Spanned; the title below is flattened to plain text.
        val messageStr = Html.fromHtml(push.body, Html.FROM_HTML_MODE_LEGACY)

        // On Android 8 and later a notification posted to a channel that doesn't exist isn't
        // shown, so the channel is created first.
        NotificationHelper.createHafasChannel()

     val notification = NotificationCompat.Builder(context, "hafasnotification")
        .configureNotification(context, R.drawable.notification_icon, 4)
        .setContentTitle(Html.fromHtml(push.title, Html.FROM_HTML_MODE_LEGACY).toString())
        .setContentText(messageStr)
        .setContentIntent(contentIntent)
        .setStyle(NotificationCompat.BigTextStyle().bigText(messageStr)).build()

     NotificationHelper.notificationManager.notify(4, notification)
   }
}
