/*
 * Supplies TicketWidget as the Glance widget that this app widget receiver serves.
 */
package ch.mnc.zvv.oneapp.helpers

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import ch.mnc.zvv.oneapp.compose.TicketWidget

class TicketsWidgetReceiver : GlanceAppWidgetReceiver() {
	override val glanceAppWidget: GlanceAppWidget = TicketWidget()
}
