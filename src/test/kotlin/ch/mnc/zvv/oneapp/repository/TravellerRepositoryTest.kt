package ch.mnc.zvv.oneapp.repository

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxStateHolder
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.models.UserMode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TravellerRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, ZVVRoomDatabase::class.java).allowMainThreadQueries().build()
    private val repository = TravellerRepository(db.travellerDao())

    init {
        startKoin {
            modules(module {
                single { context.getSharedPreferences("app", Context.MODE_PRIVATE) }
                single { ZalririxStateHolder() }
            })
        }
    }

    @After
    fun close() {
        stopKoin()
        db.close()
    }

    // Travellers: a fellow traveller saved again is updated, not doubled, and can be deleted; the
    // user is identified once a main traveller is stored.
    @Test
    fun savesUpdatesAndDeletesTravellers() = runBlocking {
        assertEquals(UserMode.ANONYMOUS, repository.getUserMode())
        db.travellerDao().saveTraveller(Traveller(firstname = "Ada", isMain = true))
        val child = Traveller(firstname = "Bob", lastname = "Muster")
        repository.saveTraveller(child)
        child.hasHalfFare = true
        repository.saveTraveller(child)

        assertEquals(UserMode.IDENTIFIED, repository.getUserMode())
        assertEquals(listOf("Ada", "Bob"), repository.loadTravellers().map { it.firstname })
        assertTrue(repository.loadTravellers().single { !it.isMain }.hasHalfFare)

        repository.deleteTraveller(child.uuid)
        assertEquals(listOf("Ada"), repository.loadTravellers().map { it.firstname })
    }

    // The user's travellers (getTravellers, which the drawer's family rows, the check-in and the
    // SwissPass checks read): the main one, the fellow travellers the profile adds and the dogs and
    // bicycles under the main one; a companion under a fellow traveller is only in loadTravellers.
    @Test
    fun getTravellersHoldsTheMainTravellersOwnOnes() = runBlocking {
        val main = Traveller(firstname = "Ada", isMain = true)
        db.travellerDao().saveTraveller(main)
        val lena = Traveller(firstname = "Lena")
        repository.saveTraveller(lena)
        repository.saveTraveller(Traveller(firstname = "Rex", type = TravellerType.DOG, ownerUuid = main.uuid))
        repository.saveTraveller(Traveller(firstname = "Bike", type = TravellerType.BICYCLE, ownerUuid = lena.uuid))

        assertEquals(listOf("Ada", "Lena", "Rex"), repository.getTravellers().map { it.firstname })
        assertEquals(listOf("Bike", "Ada", "Lena", "Rex"), repository.loadTravellers().map { it.firstname })
    }

    // Traveller sync: the backend's list replaces the stored one only when a fellow traveller was
    // added, removed or changed; the main traveller and the local ids don't count.
    @Test
    fun syncReplacesTravellersOnlyWhenAFellowTravellerDiffers() = runBlocking {
        db.travellerDao().saveTraveller(Traveller(firstname = "Ada", isMain = true))
        repository.saveTraveller(Traveller(firstname = "Bob", customerNumber = "C-2"))

        assertFalse(repository.hasUnpairedNonMainTravellers(listOf(Traveller(firstname = "Eve", isMain = true), Traveller(firstname = "Bob", customerNumber = "C-2"))))
        assertTrue(repository.hasUnpairedNonMainTravellers(listOf(Traveller(firstname = "Bob", customerNumber = "C-3"))))
        assertTrue(repository.hasUnpairedNonMainTravellers(listOf(Traveller(firstname = "Bob", customerNumber = "C-2"), Traveller(firstname = "Cy"))))
        assertTrue(repository.hasUnpairedNonMainTravellers(emptyList()))
    }

    // Traveller sync: the check-in id stored for a traveller goes over to the backend's copy of
    // the same traveller, which the sync stores in its place.
    @Test
    fun syncCarriesTheStoredZalririxIdOver() = runBlocking {
        repository.saveTraveller(Traveller(firstname = "Bob", customerNumber = "C-2", zalririxId = "z-1"))
        val remote = listOf(Traveller(firstname = "Bob", customerNumber = "C-2"), Traveller(firstname = "Cy"))

        repository.copyZalririxIds(remote)
        assertEquals(listOf("z-1", null), remote.map { it.zalririxId })
    }
}
