/*
 * Builds and posts the app's local notifications through one NotificationManager, which is
 * resolved from Koin when the object is first used. Each show method first registers its channel
 * (hafas, cico, aboexpiration or message). It then builds a NotificationCompat notification with
 * an optional tap PendingIntent and posts it under a fixed or caller-supplied id. Posting under an
 * id that is already showing replaces that notification. Cico notifications are not built inline:
 * they are handed to a coroutine in the app-wide scope.
 */
package ch.mnc.zvv.oneapp.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import appcontext.getAppContext
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionState
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import kotlinx.coroutines.launch
import app.util.AppHelpers

object NotificationHelper {

   /**
    * Resolved once, when the object is first touched, so Koin must be started before any method
    * here is called.
    */
   val notificationManager: NotificationManager = AppHelpers.getKoinDependency(NotificationManager::class.java, null)

    fun createHafasChannel() {
      // The localized string is both the channel name and its description. Creating a channel that
      // already exists only updates those texts, so this can run before every traffic
      // notification.
      with(CommonUtils.getString(R.string.notifications_channel_hafas)) {
        val hafasChannel = NotificationChannel("hafasnotification", this, NotificationManager.IMPORTANCE_DEFAULT)
            .apply {
                // this@with is needed because inside apply, this refers to the channel.
                description = this@with
            }
        notificationManager.createNotificationChannel(hafasChannel)
      }
    }

    fun createCicoChannel() {
      NotificationChannel("cico", getAppContext().getString(R.string.notifications_channel_cico_state),
              NotificationManager.IMPORTANCE_LOW).apply {
            description = getAppContext().getString(R.string.notifications_channel_cico_state_description)
            notificationManager.createNotificationChannel(this)
        }
    }

    fun showAboExpirationNotification(context: Context, notificationType: NotificationType, description: String, leistungsId: String) {

        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-activity context such as a
        // service.
        val notifyIntent = HomeActivity.createHomeActivityIntent(context = context, leistungId = leistungsId, notificationType = notificationType).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Request code 1 is fixed, so with FLAG_UPDATE_CURRENT a newer abo notification overwrites
        // the extras of the earlier pending intent.
        val pendingIntent = PendingIntent.getActivity(context, 1, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val expiryNotificationChannelId = "aboexpiration"
     with(CommonUtils.getString(R.string.notifications_channel_abo_expiry)) {
      val channel = NotificationChannel(expiryNotificationChannelId, this, NotificationManager.IMPORTANCE_DEFAULT)
         .apply {
            this.description = this@with
         }

      notificationManager.createNotificationChannel(channel)
      NotificationCompat.Builder(context, expiryNotificationChannelId)
         .configureNotification(context, R.drawable.notification_icon_abo, 4)
         .setContentTitle(context.getString(R.string.app_name))
         .setContentText(description)
         .setContentIntent(pendingIntent)
         .setStyle(NotificationCompat.BigTextStyle().bigText(description)).build().apply {
            // Id 1 is fixed, so a new expiry notice replaces the one still shown.
            notificationManager.notify(1, this)
         }
     }
    }

    internal fun launchCicoTask(context: Context, notificationType: NotificationType, description: String) {
        val cicoSessionState = AppHelpers.lazyResolve(CicoSessionState::class.java)
        // Returns at once; the notification is built later in the app-wide scope, not tied to the
        // caller's lifecycle.
        CoroutineHelpers.appScope.launch { showCicoNotification(context, notificationType, description, cicoSessionState) }
    }

    fun showMessageNotification(context: Context, text: String, title: String? = null, id: Int, onClickIntent: Intent? = null) {

        // Without onClickIntent the pending intent stays null and tapping opens nothing; otherwise
        // id doubles as request code, so different ids keep separate intents.
        val pendingIntent = onClickIntent?.let {
            PendingIntent.getActivity(context, id, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notificationChannelId = "message"

        val channel = NotificationChannel(notificationChannelId, "Message", NotificationManager.IMPORTANCE_DEFAULT)
            .apply {
                description = "Message"
            }

        notificationManager.createNotificationChannel(channel)

        val builder = NotificationCompat.Builder(context, notificationChannelId)
        builder.configureNotification(context, R.mipmap.notification_icon, 4)
            .setContentTitle(title ?: context.getString(R.string.app_name))
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))

        notificationManager.notify(id, builder.build())
    }

    fun showMessageNotificationWithoutAction(context: Context, message: String, title: String? = null, contentId: Int = 3) {
        // Posts with no tap action; calls that keep contentId at 3 replace each other.
        showMessageNotification(context, message, title, contentId)
    }

    /** Notifications of the check-in (cico) kinds; shown only while be-out is enabled. */
    fun showNotification(context: Context, notificationType: NotificationType, description: String) {
        launchCicoTask(context, notificationType, description)
    }

}
