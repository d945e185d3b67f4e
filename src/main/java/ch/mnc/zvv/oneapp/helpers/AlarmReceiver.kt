/*
 * Handles alarm broadcasts that carry a URI as intent data. It hands the URI to handleAlarm on the
 * app-wide scope's IO context, and then cancels the alarm for that same URI.
 */
package ch.mnc.zvv.oneapp.helpers

import alarms.cancelAlarm
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import di.lazyResolve
import kotlinx.coroutines.launch
import timber.log.Timber

class AlarmReceiver : BroadcastReceiver() {

    internal val repository = lazyResolve(AboPushNotificationRepository::class.java)

    override fun onReceive(context: Context, intent: Intent) {
        val uri = intent.data

        // Alarms without data can't be matched to anything, so they are dropped before any work is
        // launched.
        if (uri == null) {
            Timber.d("ignore alarm without intent data")
            return
        }

        CoroutineHelpers.appScope.launch(CoroutineHelpers.getIoContext()) {
            handleAlarm(
                uri,
                context
            )
        }

        // This runs right after the launch, so cancelling does not wait for handleAlarm to finish.
        context.cancelAlarm(uri)
    }


}
