/*
 * Suspends while Glance redraws every placed TicketWidget through the application context.
 */
package ch.mnc.zvv.oneapp.business

import androidx.glance.appwidget.updateAll
import ch.mnc.zvv.oneapp.compose.TicketWidget

class GlanceWidgetUpdater(private val app: App) {

    suspend fun update() {
        TicketWidget().updateAll(app.applicationContext)
    }
}
