package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.compose.ui.platform.t1_2
import ch.mnc.zvv.oneapp.repository.IncidentRepository

internal suspend fun IncidentsViewModel.collectIncidents() {
    val incidentRepository = (this.incidentRepository as Lazy<*>).value as IncidentRepository
    val mainModel = incidentRepository.incidentsFlow
    // Suspends until the flow completes; each emitted item goes to the t1_2 collector.
    mainModel.a.collect(t1_2(this, 12))
}
