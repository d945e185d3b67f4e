/*
 * Copies every ticket returned by the repository into its DAO, inserting them one at a time.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.models.Ticket

suspend fun persistTickets(service: ZalririxCicoManager) {
    service.ticketRepository.allTickets().forEach { ticket: Ticket ->
        service.ticketRepository.ticketDao.insertTicket(ticket)
    }
}
