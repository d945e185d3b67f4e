/*
 * Loads the multicard's tickets by its access token into the view model. It then emits Valid if
 * any ticket is valid, else Expired for six tickets or a refund, else null.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.ValidityState

class LoadValidityStateCoroutine(private val viewModel: MulticardTicketViewModel) {
    suspend fun run() {
        viewModel.tickets = viewModel.routeRepository.value.getTicketById(viewModel.multicard.transactionAccessToken)

        val isValid = viewModel.tickets.any { ticket -> ticket.validityState == ValidityState.Valid }
        val isFinished = viewModel.tickets.size == 6 || viewModel.multicard.refunded
        viewModel.validityStateFlow.emit(if (isValid) ValidityState.Valid else if (isFinished) ValidityState.Expired else null)
    }
}
