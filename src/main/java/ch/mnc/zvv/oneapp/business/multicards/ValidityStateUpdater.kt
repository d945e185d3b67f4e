/*
 * Each run waits, copies the ticket's validityState into the observable, and then launches the
 * next run. This loops until viewModelScope is cancelled.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Refreshes the ticket's validity state every 5 seconds.
class ValidityStateUpdater( viewModel: MulticardTicketViewModel) {
    private val viewModel = viewModel
    suspend fun run(){
        // The first update therefore comes 5000 ms after the run starts, not at once.
        delay(5000)
        viewModel.validityState.set(viewModel.ticket?.validityState)
        // Launching a new coroutine lets this run return, instead of nesting runs inside one
        // another.
        viewModel.viewModelScope
            .launch(){
                        ValidityStateUpdater(viewModel).run()
        }
    }
}
