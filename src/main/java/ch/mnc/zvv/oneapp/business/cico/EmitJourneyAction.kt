/*
 * Runs as a coroutine step that loads the journey from the session state's journey model and emits
 * it into the view model's journeyUpdates.
 */
package ch.mnc.zvv.oneapp.business.cico

import kotlinx.coroutines.CoroutineScope

class EmitJourneyAction(private val viewModel: CicoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.journeyUpdates.emit(viewModel.sessionState.journeyModel.load())
    }
}
