/*
 * Route state holding a ticket, optional start, end and via stops, a period and passages.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket

class TicketRouteParams(
    val ticket: Ticket,
    val startStop: Stop?,
    val endStop: Stop?,
    val viaStop: Stop?,
    val periodSegment: PeriodSegment?,
    val passages: List<*>?,
): RouteState()
