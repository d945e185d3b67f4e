package ch.mnc.zvv.oneapp.repository

import backend.AppTest
import backend.TicketingBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.java.KoinJavaComponent

// Incidents (home overview card): when the backend's answer can't be read as the unresolved
// incidents, the list becomes empty rather than staying unloaded.
class IncidentRepositoryTest : AppTest() {

    @Test
    fun aFailedFetchLeavesAnEmptyIncidentList() = runBlocking {
        TicketingBackend.answers["getUnresolvedIncidents"] = "{}"
        val repository = KoinJavaComponent.get<IncidentRepository>(IncidentRepository::class.java)
        assertNull(repository.incidents.value)
        repository.refreshIncidents()
        assertEquals(emptyList<Any>(), repository.incidents.value)
    }
}
