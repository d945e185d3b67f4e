package ch.mnc.zvv.oneapp.business.tickets

import kotlinx.coroutines.CoroutineScope

// Emits a single event on the view model's event flow.
class FlowEmitSuspendLambda(private val viewModel: TicketOptionsViewModel) {
    /**
     * Each call emits one Unit event and returns once emit does.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.eventFlow.emit(Unit)
    }
}
