/*
 * Builds the drawer's product list for the view model's person and emits it on drawerProducts. It
 * first collects that person's stored tickets that carry a leistungId but no eticketId, then
 * fetches the person's Leistungen. Each Leistung becomes a DrawerProductTicket when an open ticket
 * matches its id, otherwise a DrawerProductLeistung. Both kinds carry the related Leistungen from
 * AboViewModel.relatedLeistungen.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Person
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.repository.NovaLeistungRepository
import ch.mnc.zvv.oneapp.repository.TicketRepository
import kotlinx.coroutines.CoroutineScope

class LoadDrawerProductsSuspendLambda(
    private val viewModel: AboViewModel,
    private val ticketRepository: Lazy<TicketRepository>,
    private val leistungsRepository: Lazy<NovaLeistungRepository>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both repositories are Lazy, so reading value here and at the fetch creates each one on
        // first use.
        val tickets = ticketRepository.value.ticketDao.getTickets(0L) as Iterable<*>
        // Tickets of this person that belong to a Leistung and have no e-ticket yet
        val openTickets = ArrayList<Ticket>()
        for (item in tickets) {
            val ticket = item as Ticket
            val person: Person? = ticket.person
            if (person != null && person.equals(viewModel.person) && ticket.leistungId != null &&
                ticket.eticketId == null
            ) {
                openTickets.add(ticket)
            }
        }
        val technicalId = viewModel.person.technicalId
        // A null technicalId, or any Exception thrown by the fetch, gives an empty list. In that
        // case products stays empty, and the empty list is still emitted.
        val leistungen: List<Leistung> = (if (technicalId == null) {
            null
        } else {
            try {
                leistungsRepository.value.fetchLeistungen(technicalId) as List<Leistung>?
            } catch (e: Exception) {
                null
            }
        }) ?: emptyList()
        val products = ArrayList<Any>()
        for (leistung in leistungen) {
            var match: Ticket? = null
            // The first open ticket with a matching leistungId wins, and later matches for the
            // same Leistung are ignored. One ticket can still match several Leistungen that share
            // an id.
            for (ticket in openTickets) {
                if (ticket.leistungId == leistung.leistungsId) {
                    match = ticket
                    break
                }
            }
            products.add(
                if (match != null) DrawerProductTicket(match, AboViewModel.relatedLeistungen(leistung, leistungen))
                else DrawerProductLeistung(leistung, AboViewModel.relatedLeistungen(leistung, leistungen))
            )
        }
        viewModel.drawerProducts.emit(products)
    }
}
