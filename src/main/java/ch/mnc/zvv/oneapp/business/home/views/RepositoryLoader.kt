package ch.mnc.zvv.oneapp.business.home.views

// Triggers a single refresh of the incident repository.
class RepositoryLoader(private val homeScreen: HomeScreen) {
    suspend fun run() {
        val repository = homeScreen.incidentRepository.value
        // One refresh per call; launch run again for each further refresh.
        repository.refreshIncidents()
    }
}
