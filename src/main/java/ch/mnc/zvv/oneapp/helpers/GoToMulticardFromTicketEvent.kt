package ch.mnc.zvv.oneapp.helpers

/** Asks to open the multicards screen scrolled to the multicard of a ticket's transaction. */
class GoToMulticardFromTicketEvent(val multicardTransactionAccessTokenToScrollTo: String?)
