package ch.mnc.zvv.oneapp.repository

import backend.TicketingBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

// Incidents (home overview card): when the backend can't give the unresolved incidents (the local
// stand-in answers 404), the list becomes empty rather than staying unloaded.
@RunWith(RobolectricTestRunner::class)
class IncidentRepositoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TicketingBackend.start()
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun aFailedFetchLeavesAnEmptyIncidentList() = runBlocking {
        val repository = KoinJavaComponent.get<IncidentRepository>(IncidentRepository::class.java)
        assertNull(repository.incidents.value)
        repository.refreshIncidents()
        assertEquals(emptyList<Any>(), repository.incidents.value)
    }
}
