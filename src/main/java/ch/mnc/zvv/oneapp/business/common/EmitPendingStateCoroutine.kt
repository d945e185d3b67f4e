/*
 * Emits a single Unit event on the view model's events flow.
 */
package ch.mnc.zvv.oneapp.business.common

class EmitPendingStateCoroutine(private val viewModel: StopListViewModel) {
    suspend fun run() {
        viewModel.events.emit(Unit)
    }
}
