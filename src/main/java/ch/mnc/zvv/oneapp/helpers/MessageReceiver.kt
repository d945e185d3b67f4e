/*
 * Shows a notification without an action for each broadcast's BUNDLE_MESSAGE string extra;
 * broadcasts without that extra are ignored.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ch.mnc.zvv.oneapp.fcm.NotificationHelper

class MessageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        intent.getStringExtra("BUNDLE_MESSAGE")?.let { message ->
            NotificationHelper.showMessageNotificationWithoutAction(context, message)
        }
    }

}
