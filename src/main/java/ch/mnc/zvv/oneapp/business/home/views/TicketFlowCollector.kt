package ch.mnc.zvv.oneapp.business.home.views

// Collects the repository's shared flow on behalf of the home screen. The flow never
// completes, so this only ends when the coroutine is cancelled.
class TicketFlowCollector(private val homeScreen: HomeScreen) {
    suspend fun run() {
        val repository = homeScreen.incidentRepository.value
        // Every value the repository's incidents flow emits sets the first tab's badge: shown while
        // there are unresolved incidents.
        repository.incidents.collect { homeScreen.showBadge.value = !it.isNullOrEmpty() }
    }
}
