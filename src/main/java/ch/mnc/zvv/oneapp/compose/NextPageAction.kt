/*
 * Advances one widget instance's pager. It bumps the page stored in that widget's state, then
 * re-renders TicketWidget for the same GlanceId so the new page shows.
 */
package ch.mnc.zvv.oneapp.compose

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState

class NextPageAction : ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        updateAppWidgetState(context, glanceId) { prefs: MutablePreferences ->
            // Reset if needed
            val page = prefs[TicketWidget.pageKey] ?: 0
            // With needResetKey true the stored page is ignored and 1 is stored, so page 4 becomes
            // 1; otherwise 4 becomes 5.
            prefs[TicketWidget.pageKey] = (if (parameters[TicketWidget.needResetKey] == true) 0 + 1 else page + 1)
        }

        TicketWidget().update(context, glanceId)
    }
}
