package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * A ScreenState entry pairing a ticket with its traveller, which may be null.
 */
internal class TicketListItem(val ticket: Ticket, val traveller: Traveller?) : ScreenState()
