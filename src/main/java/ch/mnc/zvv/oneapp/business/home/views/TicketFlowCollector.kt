package ch.mnc.zvv.oneapp.business.home.views

import androidx.compose.ui.platform.t1_2

// Collects the repository's shared flow on behalf of the home screen. The flow never
// completes, so this only ends when the coroutine is cancelled.
class TicketFlowCollector(private val homeScreen: HomeScreen) {
    suspend fun run() {
        val repository = homeScreen.incidentRepository.value
        // Every value the repository's incidents flow emits is passed to the collector built from
        // homeScreen.
        repository.incidents.collect(t1_2(homeScreen, 11))
    }
}
