package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

/** Asks the ticket options screen to open the SwissPass traveller's edit screen. */
class EditTravellerEvent(val traveller: Traveller) : TicketMessageBase()
