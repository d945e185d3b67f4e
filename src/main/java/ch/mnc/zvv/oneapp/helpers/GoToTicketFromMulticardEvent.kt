package ch.mnc.zvv.oneapp.helpers

/** Asks to show the ticket with the given uuid from a multicard. */
class GoToTicketFromMulticardEvent(val uuidToScrollTo: String?)
