/*
 * Runs as a suspend lambda on a coroutine scope without using the scope, applying new travellers
 * to the owner: update them, rebuild the traveller cards, then refresh the unassigned flag, in
 * that order.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.CoroutineScope

internal class TravellersUpdateContinuation(private val owner: TicketOptionsViewModel, private val newTravellers: List<Traveller>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        with(owner) {
            updateTravellers(newTravellers)
            rebuildTravellerCards()
            updateUnassignedFlag()
        }
    }
}
