/*
 * Looks up the first trip for the given string, the main traveller and the ticket's via list
 * through the trip repository.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Ticket

suspend fun TicketViewModel.saveTicket(it: String, ticket: Ticket) = tripRepository.value.findFirstTrip(
    it,
    travellerRepository.value.findMainTraveller(),
    ticket.viaList
)
