package ch.mnc.zvv.oneapp.business.home

/**
 * A ScreenState entry that refers to a ticket only by its uuid string.
 */
class TicketUuidListItem(val ticketUuid: String) : ScreenState()
