/*
 * Opens HomeActivity with its drawer requested, carrying the ticket UUID from the click's
 * parameters, by wrapping the intent in a PendingIntent and sending it at once.
 */
package ch.mnc.zvv.oneapp.compose

import android.app.PendingIntent
import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import ch.mnc.zvv.oneapp.business.home.HomeActivity

class ShowDrawerAction: ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // uuid is null when the click supplied no ticketUuidKey.
        val intent = HomeActivity.createHomeActivityIntent(
            context,
            showDrawer = true,
            uuid = parameters[TicketWidget.ticketUuidKey]
        )

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, replacing a
        // matching earlier one's extras with this click's.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        pendingIntent.send()
    }
}
