/*
 * Keeps the latest list of unresolved status incidents in a state flow that observers collect,
 * filled by refreshIncidents from the API on an IO context. Refreshes run at most once a minute
 * after the last success. A failure sets the list to empty, except one error type, which waits ten
 * seconds and tries again.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.models.StatusIncident
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.api.interceptor.ApiClient

class IncidentRepository {
    /**
     * Null means no fetch has finished yet, and an empty list can mean either a failed fetch or no
     * incidents.
     */
    private val incidentsState: MutableStateFlow<List<StatusIncident>?> = MutableStateFlow(null)
    val incidents: StateFlow<List<StatusIncident>?> = incidentsState.asStateFlow()

    private var lastRefreshed: Instant? = null

    /**
     * Newest creation date comes first.
     */
    internal suspend fun fetchUnresolvedIncidents() =
        ApiClient.api.getUnresolvedIncidents().sortedByDescending { it.getCreationDate() }

    /**
     * Fetches data only if the last successful fetch was at least a minute ago.
     */
    suspend fun refreshIncidents() {
        // Fetch data from server
        val now = Instant.now()
        val lastRefreshedCopy = lastRefreshed
        // True when there was no earlier success (let yields null, and null != false) or at least
        // one whole minute has passed; after 59 seconds toMinutes is 0 and nothing is fetched.
        if (lastRefreshedCopy?.let { Duration.between(it, now).toMinutes() >= 1L } != false) {
            try {
                val incidents = withContext(CoroutineHelpers.ioContext) {
                    fetchUnresolvedIncidents()
                }
                incidentsState.value = incidents
                // Set only on success, so a failed attempt does not block the next one.
                lastRefreshed = now
            } catch (e: CancellationException) {
                // Rethrown so a cancelled coroutine does not fall into the catch below and clear
                // the list.
                throw e
            } catch (e: Exception) {
                val apiError = ApiClient.toApiError(e)
                if (apiError != null) {
                    if (apiError.type == "incident-status-no-first-load") {
                        delay(10000)
                        // The retry goes through the same throttle check, which still passes
                        // because lastRefreshed was not updated.
                        refreshIncidents()
                    } else
                        incidentsState.value = emptyList()

                } else
                    incidentsState.value = emptyList()
            }
        }
    }
}
