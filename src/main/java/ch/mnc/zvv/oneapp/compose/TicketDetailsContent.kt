/*
 * Draws one ticket row of the widget. When a ticket is set, it draws a station badge placed by the
 * ticket's position in items, then a full-width clickable row whose content is a
 * TicketSectionLambda in row mode. When no ticket is set, it draws only the badge widget. A click
 * on the row sends the ticket's uuid, under TicketWidget.ticketUuidKey, to ShowDrawerAction.
 */
package ch.mnc.zvv.oneapp.compose

import androidx.compose.runtime.internal.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.glance.appwidget.action.f_2
import androidx.glance.layout.i
import androidx.work.impl.s_2
import app.action.ClickModifier
import app.action.ParameterPair
import app.context.AppUtils
import app.layout.GlanceLayouts
import app.modifier.ModifierUtils
import ch.mnc.zvv.oneapp.models.Ticket

/**
 * Ticket details in the widget
 */
class TicketDetailsContent(
    val ticket: Ticket?,
    val items: List<Ticket>,
    val isLast: Boolean,
    val showDetails: Boolean,
    val expanded: Boolean,
    val paddingStart: Float,
    val paddingEnd: Float,
) : Function3<i, n_2, Int, Unit> {

    override fun invoke(
        glanceColumn: i,
        composer: n_2,
        changed: Int,
    ) {
        val composerImpl = composer as r_2
        // X(64742364) runs before the ticket branch and s(false) after it on every call, including
        // when the ticket is null, so the two calls always come as a pair.
        composerImpl.X(64742364)
        ticket?.let {
            // Kotlin's indexOf returns -1 when the ticket is not in items, so in that case the
            // badge gets -1 as its position.
            AppUtils.drawStationBadge(
                items.indexOf(it),
                items.size,
                isLast,
                composerImpl,
                0
            )
            // Clicking the row opens the drawer of this ticket
            val fillWidth = ModifierUtils.withFillWidth(androidx.glance.n_2.a)
            val parameters = s_2.E(*arrayOf(ParameterPair(TicketWidget.ticketUuidKey, it.uuid)))
            val action = f_2(ShowDrawerAction::class.java, parameters)
            // The row content below passes showDetails and expanded on as the section's showHeader
            // and hideActions, and uses mode 1 for the row layout.
            val modifier = fillWidth.d(ClickModifier(action))
            // Draw the ticket details
            GlanceLayouts.glanceRow(
                modifier,
                0,
                0,
                j_2.b(
                    composerImpl,
                    467895096,
                    TicketSectionLambda(showDetails, expanded, ticket, paddingStart, paddingEnd, 1)
                ),
                composerImpl,
                3072,
                2
            )
        }
        composerImpl.s(false)
        // This runs after s(false), outside the bracketed part, and only for a null ticket, so
        // each call draws either the badge and row or the badge widget.
        if (ticket == null) AppUtils.drawBadgeWidget(
            showDetails,
            expanded,
            composerImpl,
            0
        )
    }

}
