package ch.mnc.zvv.oneapp.repository

import backend.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.java.KoinJavaComponent

// Incidents (home overview card): when the backend can't give the unresolved incidents (the local
// stand-in answers 404), the list becomes empty rather than staying unloaded.
class IncidentRepositoryTest : AppTest() {

    @Test
    fun aFailedFetchLeavesAnEmptyIncidentList() = runBlocking {
        val repository = KoinJavaComponent.get<IncidentRepository>(IncidentRepository::class.java)
        assertNull(repository.incidents.value)
        repository.refreshIncidents()
        assertEquals(emptyList<Any>(), repository.incidents.value)
    }
}
