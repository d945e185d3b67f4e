/*
 * After a boot-completed broadcast, calls rescheduleAlarms on the app scope's main context.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import di.lazyResolve
import kotlinx.coroutines.launch

/**
 * BroadcastReceiver handling the boot-completed broadcast
 */
class BootReceiver : BroadcastReceiver() {

    internal val repository = lazyResolve(AboPushNotificationRepository::class.java)

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action sent to this receiver returns here, before any coroutine is launched.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return

        // This runs on the main context, while AlarmReceiver uses the IO context.
        CoroutineHelpers.appScope.launch(CoroutineHelpers.getMainContext()) {
            rescheduleAlarms(
                context
            )
        }
    }


}
