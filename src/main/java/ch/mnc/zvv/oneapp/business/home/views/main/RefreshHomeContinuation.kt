/*
 * Refreshes incidents by reading the view model's incidentRepository as a Lazy, casting its value
 * to IncidentRepository and calling refreshIncidents.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import ch.mnc.zvv.oneapp.repository.IncidentRepository
import kotlinx.coroutines.CoroutineScope

 class RefreshHomeContinuation(private val viewModel: IncidentsViewModel)  {
    suspend operator fun invoke(scope: CoroutineScope) {
        ((viewModel.incidentRepository as Lazy<*>).value as IncidentRepository).refreshIncidents()
    }
}
