/*
 * Loads the HIM message that a traffic push refers to and passes it to TrafficMessageNotifier,
 * which posts it on the IO context.
 */
package ch.mnc.zvv.oneapp.fcm

import android.content.Context
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.fcm.entities.Push
import kotlinx.coroutines.withContext

internal class TrafficNotificationHandler(
    private val push: Push.TrafficNotificationPush,
    private val context: Context
) {
    suspend fun show() {

        // himId wins over lineId, and only the first returned message is used. If both ids are
        // empty or no message is found, message is null and the notifier falls back to the
        // overview.
        val message = if (push.himId.isNotEmpty()) {
            HafasRepository().getHimSearchByHimIds(listOf(push.himId)).messages?.firstOrNull()
        } else if (push.lineId.isNotEmpty()) {
            HafasRepository().getHimSearchByLineIds(listOf(push.lineId)).messages?.firstOrNull()
        } else null

       // The HAFAS lookups run on the caller's context; only the notifier is switched to IO.
       withContext(CoroutineHelpers.ioContext) {
         TrafficMessageNotifier(message, context, push).show()
       }
    }
}

/**
 * Loads the HIM message of [push] and shows it as a notification.
 */
internal suspend fun showTrafficNotification(push: Push.TrafficNotificationPush, context: Context) {
    TrafficNotificationHandler(push, context).show()
}
