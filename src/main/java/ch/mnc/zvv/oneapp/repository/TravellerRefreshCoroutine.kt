/*
 * Runs a refresh by fetching the unresolved incidents through the incident repository.
 */
package ch.mnc.zvv.oneapp.repository

class TravellerRefreshCoroutine constructor(private val incidentRepository: IncidentRepository) {

    suspend fun run() = incidentRepository.fetchUnresolvedIncidents()
}
