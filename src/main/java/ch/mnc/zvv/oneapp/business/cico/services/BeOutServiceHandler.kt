/*
 * Turns SDK be-out transitions into user alerts: setBeOutEnabled stores a preference-backed flag
 * and keeps the listener registration on CicoFacade in step with it. Each scheduled transition
 * then posts an EventBus event while the app is at least started, or else a notification that
 * opens HomeActivity.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.fcm.NotificationHelper
import ch.mnc.zvv.oneapp.fcm.NotificationType
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import com.zalririx.sdk.api.services.beout.BeOutServiceListener
import com.zalririx.sdk.api.services.beout.BeOutTransition
import app.context.AppUtils
import org.greenrobot.eventbus.EventBus
import app.util.AppHelpers

class BeOutServiceHandler : BeOutServiceListener {
    val viewModel: CicoFacade by AppHelpers.lazyResolve(CicoFacade::class.java)

    /**
     * Persists the on/off state under the key "be out enabled", defaulting to false; beOutEnabled
     * delegates its reads and writes to it.
     */
    val beOutEnabledState = BooleanPreference("be out enabled", false)
    /**
     * Renaming the JVM setter avoids a signature clash with setBeOutEnabled(Boolean) below, which
     * the property setter would otherwise also produce.
     */
    @set:JvmName("storeBeOutEnabled")
    private var beOutEnabled: Boolean by beOutEnabledState

    fun setBeOutEnabled(value: Boolean) {
        // Example: value true while notifications are blocked stores false and unregisters the
        // listener.
        beOutEnabled = value && NotificationManagerCompat.from(AppUtils.getAppContext()).areNotificationsEnabled()

        if (beOutEnabled) {
            viewModel.registerListener(this)
        } else {
            viewModel.unregisterListener(this)
        }
    }

    override fun handleTransition(beOutTransition: BeOutTransition) {
        if (beOutTransition is BeOutTransition.Scheduled) {
            // in the foreground the app shows the event itself, otherwise a notification is posted
            if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                EventBus.getDefault().post(CicoUtils())
            } else {
                val context = AppUtils.getAppContext()
                val notMan: NotificationManager = NotificationHelper.notificationManager

                // Request code 3 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for
                // the same request. FLAG_IMMUTABLE is mandatory when targeting Android 12 and
                // later.
                val pendingIntent = PendingIntent.getActivity(context,
                    3,
                    HomeActivity.createHomeActivityIntent(context, notificationType = NotificationType.JOURNEY_END_SOON),
                    PendingIntent.FLAG_CANCEL_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE)

                val title = context.getString(R.string.ticketzvv_confirmitTicket_notification_name)
                val text = context.getString(R.string.ticketzvv_confirmitBeOut_notification_text)
                // The builder below uses channel id "cico"; on Android 8 and later a notification
                // posted to a channel that does not exist is not shown.
                NotificationHelper.createCicoChannel()
                // Lights blink 3000 ms on and 3000 ms off, and auto-cancel is off, so tapping the
                // notification does not remove it.
                val n = NotificationCompat.Builder(context, "cico")
                    .setSmallIcon(R.drawable.ic_notification_logo)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setLights(context.getColor(R.color.Primary), 3000, 3000)
                    .setAutoCancel(false)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(pendingIntent)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                    .build()

                val numbers = 0

                // A fixed id of 0 makes each new notification replace the previous one instead of
                // stacking.
                notMan.notify(numbers,n)
            }
        }
    }
}
