package ch.mnc.zvv.oneapp.compose

import android.content.Context
import androidx.glance.appwidget.action.a_2

class NextPageAction : a_2 {

    override suspend fun a(context: Context, glanceId: androidx.glance.appwidget.c_2, parameters: G0.g_2) {
        s1.f_2.Z(context, glanceId) { prefs: androidx.datastore.preferences.core.b_2 ->
            // Reset if needed
            val page = prefs.a(TicketWidget.pageKey) ?: 0
            // With the reset flag set, the stored page is ignored and the result is always 1, not
            // 0.
            prefs.b(TicketWidget.pageKey, if (parameters.a[TicketWidget.needResetKey] == true) 0 + 1 else page + 1)
        }

        TicketWidget().c(context, glanceId)
    }
}
