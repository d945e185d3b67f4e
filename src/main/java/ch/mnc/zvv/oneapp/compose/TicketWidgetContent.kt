/*
 * Builds the ticket widget from the page index stored in widget state. An empty list or a missing
 * ticket shows a hint text that opens the drawer. Otherwise one ticket's QR code and validity fill
 * a clickable column, and PagerRow adds arrows when there are several tickets.
 */
package ch.mnc.zvv.oneapp.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.compose.ui.graphics.Color
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Ticket

/**
 * The widget: one page per ticket with its QR code and validity, arrows to page through them.
 * Tapping a ticket opens the drawer with that ticket; without tickets a tap opens the drawer.
 */
@Composable
fun TicketWidgetContent(context: Context, tickets: List<Ticket>) {
    // A page never stored reads as 0.
    val storedPage = currentState(TicketWidget.pageKey) ?: 0
    // A stored page past the tickets (some expired) shows the first one, and the arrows then
    // send the reset flag.
    val needReset = storedPage >= tickets.size
    // E.g. stored page 3 with two tickets gives needReset true and shows page 0.
    val page = if (needReset) 0 else storedPage
    val tint = ColorProvider(Color(0xFF0A5AA0))

    Column(
        GlanceModifier.fillMaxSize().background(Color.White).cornerRadius(18.dp).padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no tickets page is 0 and getOrNull gives null, so the hint text is shown.
        val ticket = tickets.getOrNull(page)
        if (ticket == null) {
            Text(
                context.getString(R.string.widget_supports),
                GlanceModifier.fillMaxWidth().defaultWeight().clickable(actionRunCallback(ShowDrawerAction::class.java)),
                style = TextStyle(fontSize = 18.sp)
            )
        } else {
            val size = LocalSize.current
            // Room is kept for the text below; e.g. width 200dp and height 180dp give min(200,
            // 120) = 120dp, while height 80dp gives 20dp, raised to 40dp.
            val qrSize = minOf(size.width, size.height - 60.dp).coerceAtLeast(40.dp)
            Column(
                GlanceModifier.fillMaxWidth().defaultWeight()
                    .clickable(actionRunCallback(ShowDrawerAction::class.java, actionParametersOf(TicketWidget.ticketUuidKey to ticket.uuid))),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (ticket.hasETicket) {
                    // qrCode gets twice the dp value as an integer, e.g. 240 for 120dp; the second
                    // part of its result is the image drawn.
                    Image(ImageProvider(ticket.qrCode(qrSize.value.toInt() * 2).second), null, GlanceModifier.size(qrSize))
                }
                ticket.validUntilFormatted?.let { Text(it, style = TextStyle(fontSize = 14.sp)) }
            }
            // A single ticket gets no arrows.
            if (tickets.size > 1) {
                Row(GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    PagerRow(tint, page, tickets.size, needReset)(this)
                }
            }
        }
    }
}
