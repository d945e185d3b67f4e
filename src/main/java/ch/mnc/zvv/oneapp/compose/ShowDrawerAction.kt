package ch.mnc.zvv.oneapp.compose

import android.app.PendingIntent
import android.content.Context
import androidx.glance.appwidget.action.a_2
import ch.mnc.zvv.oneapp.business.home.HomeActivity

class ShowDrawerAction: a_2 {

    override suspend fun a(context: Context, glanceId: androidx.glance.appwidget.c_2, parameters: G0.g_2) {
        val intent = HomeActivity.createHomeActivityIntent(
            context,
            openDrawer = true,
            ticketUUID = parameters.a[TicketWidget.ticketUuidKey] as String?,
            updateWidget = true
        )

        // Request code 0 reuses one pending intent; FLAG_UPDATE_CURRENT swaps in this tap's
        // extras, so the current ticket UUID is sent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        pendingIntent.send()
    }
}
