package ch.mnc.zvv.oneapp.business.home.views.main

import ch.mnc.zvv.oneapp.repository.IncidentRepository

internal suspend fun IncidentsViewModel.collectIncidents() {
    val incidentRepository = (this.incidentRepository as Lazy<*>).value as IncidentRepository
    val mainModel = incidentRepository.incidents
    // Suspends until the flow completes; each emitted list becomes the home state: Success while
    // there are incidents, the empty state otherwise.
    mainModel.collect { incidentsFlow.value = if (it.isNullOrEmpty()) EmptyHomeState.INSTANCE else Success(it) }
}
