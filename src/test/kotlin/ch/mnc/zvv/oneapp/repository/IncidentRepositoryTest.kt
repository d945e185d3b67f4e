package ch.mnc.zvv.oneapp.repository

import backend.AppTest
import backend.TicketingBackend
import ch.mnc.zvv.oneapp.models.StatusIncident
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.java.KoinJavaComponent

// Incidents (home overview card): a refresh loads the backend's unresolved incidents (the network
// data's one); another refresh within the minute asks the backend nothing and keeps them.
// An incident's creation time with a zone offset (as the backend's samples have) reads as its local time.
class IncidentRepositoryTest : AppTest() {

    @Test
    fun aSecondRefreshWithinAMinuteKeepsTheFetchedIncidents() = runBlocking {
        val repository = KoinJavaComponent.get<IncidentRepository>(IncidentRepository::class.java)
        assertNull(repository.incidents.value)
        repository.refreshIncidents()
        assertEquals(listOf("Tram 4: Umleitung am Bellevue"), repository.incidents.value?.map { it.name })
        TicketingBackend.received.remove("getUnresolvedIncidents")
        repository.refreshIncidents()
        assertNull(TicketingBackend.received["getUnresolvedIncidents"])
        assertEquals(1, repository.incidents.value?.size)
    }

    @Test
    fun aCreationTimeWithAnOffsetReadsAsItsLocalTime() {
        val incident = StatusIncident("1", "Tram 4", null, "2025-06-30T15:51:02.771+02:00")
        assertEquals(LocalDateTime.of(2025, 6, 30, 15, 51, 2, 771_000_000), incident.getCreationDate())
    }
}
