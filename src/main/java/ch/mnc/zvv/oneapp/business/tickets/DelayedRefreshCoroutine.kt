package ch.mnc.zvv.oneapp.business.tickets

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Refreshes the validity once a second for as long as the view model scope is active.
 */
internal fun delayedRefresh(viewModel: TicketDetailViewModel) {
    viewModel.viewModelScope.launch {
        // The first refresh comes one second after the call. Each run launches the next one, so
        // the stack never grows.
        delay(1000L)
        viewModel.refreshValidity()
        delayedRefresh(viewModel)
    }
}
