/*
 * A TicketMessageBase message that carries one Traveller value.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

class TravellerChangedAction(val traveller: Traveller) : TicketMessageBase()
