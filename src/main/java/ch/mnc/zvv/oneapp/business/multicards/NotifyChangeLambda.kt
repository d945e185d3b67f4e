/*
 * Tells observers that the ticket summary and then the traveller summary changed; the given
 * coroutine scope is not used.
 */
package ch.mnc.zvv.oneapp.business.multicards

import kotlinx.coroutines.CoroutineScope

class NotifyChangeLambda(private val viewModel: MulticardViewModel2) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.ticketSummary.notifyChange()
        viewModel.travellerSummary.notifyChange()
    }
}
