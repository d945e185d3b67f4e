/*
 * Moves one widget instance's pager back a page in its stored state, then re-renders TicketWidget
 * for the same GlanceId.
 */
package ch.mnc.zvv.oneapp.compose

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState

class PrevPageAction : ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        updateAppWidgetState(context, glanceId) { prefs: MutablePreferences ->
            // Reset if needed
            val page = prefs[TicketWidget.pageKey] ?: 0
            // maxOf keeps the page at or above 0: the reset path yields 0 - 1 = -1, clamped to 0,
            // and a stored page 0 also stays 0.
            prefs[TicketWidget.pageKey] = (maxOf(0, if (parameters[TicketWidget.needResetKey] == true) 0 - 1 else page - 1))
        }

        TicketWidget().update(context, glanceId)
    }
}
