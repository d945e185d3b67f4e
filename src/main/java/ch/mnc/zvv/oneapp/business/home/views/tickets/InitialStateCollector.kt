/*
 * Sets the home start title and clears the done flag, then waits for the shared scope to
 * initialise before draining stateFlow.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils.getString
import ch.mnc.zvv.oneapp.business.common.CommonState

suspend fun collectInitialState(viewModel: TicketsViewModel) {
    with(viewModel) {
        titleFlow.emit(getString(R.string.home_start_title))
        doneFlow.emit(false)
        CommonState.scope.awaitInit()
        // Every value is discarded, and this call returns only if stateFlow completes.
        stateFlow.collect { }
    }
}
