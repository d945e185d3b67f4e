/*
 * Runs UsedPlaceRepository against an in-memory Room database. The same database backs the
 * HafasFavoriteRepository registered in Koin, so the repository and the raw SQL in countUsage read
 * the same rows. The test seeds two aged places straight through the DAO, then registers picks
 * through the repository. It reads the recent list back through LiveData by pumping the
 * Robolectric main looper.
 */
package ch.mnc.zvv.oneapp.repository

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Search history: a picked stop becomes a used place (recent list, last used first), the star
// toggles it as favourite, each pick counts a use of its HAFAS favourite; places used more than two
// months ago drop out of the history unless they are favourites.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UsedPlaceRepositoryTest {

    /**
     * countUsage queries the database directly on the test thread, which Room rejects unless
     * main-thread queries are allowed.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), ZVVRoomDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    init {
        // A Koin context left running by another test in the same JVM would make startKoin throw,
        // so any running one is stopped first.
        stopKoin()
        // Any Koin lookup of HafasFavoriteRepository then gets one over this test's database, the
        // one countUsage reads.
        startKoin { modules(module { single { HafasFavoriteRepository(db.hafasFavoriteDao()) } }) }
    }

    @After
    fun close() {
        // Koin is stopped before the database it refers to is closed.
        stopKoin()
        db.close()
    }

    /**
     * Every stop shares the same coordinates and boolean flags; only the didok and the name
     * differ, and the name is passed twice.
     */
    private fun stop(didok: Int, name: String) = Stop(didok, name, 47.37, 8.54, true, true, true, false, name)

    @Test
    fun pickedStopsMakeTheHistoryAndTheStarTogglesAFavourite() = runBlocking {
        val repository = UsedPlaceRepository(db.usedPlaceDao())
        // 90 days in milliseconds is 7,776,000,000, beyond the Int range, so the 90L keeps the
        // product in Long.
        val threeMonthsAgo = System.currentTimeMillis() - 90L * 24 * 3600 * 1000
        // Place 1 has no favoriteAt and was last used 90 days ago, so it must be missing from the
        // list at 61. Place 2 is just as old but starred, so it stays, last.
        db.usedPlaceDao().createOrUpdate(UsedPlace(1, stop(1, "Old"), null, threeMonthsAgo))
        db.usedPlaceDao().createOrUpdate(UsedPlace(2, stop(2, "Old favourite"), threeMonthsAgo, threeMonthsAgo))

        val bellevue = stop(8576193, "Zürich, Bellevue")
        repository.registerStopUsage(bellevue, false)
        // Keeps the two picks a few milliseconds apart, so the expected Central-before-Bellevue
        // order does not rest on equal timestamps.
        Thread.sleep(5)
        repository.registerStopUsage(stop(8591123, "Zürich, Central"), false)
        assertEquals(listOf("Zürich, Central", "Zürich, Bellevue", "Old favourite"), recent(repository).map { it.stop.name })
        // The stop's hafasId reads as its didok in string form, and that is the key countUsage
        // looks up.
        assertEquals("8576193", bellevue.hafasId)
        assertEquals(1, countUsage("8576193"))

        // The star toggles the stop as the list shows it, with its place's times (updateRecentAndFavorites).
        repository.registerStopUsage(shown(recent(repository), 8576193), true)
        assertNotNull(recent(repository).first { it.didok == 8576193 }.favoriteAt)
        // Starring goes through registerStopUsage as well, so it counts as a second use of the
        // same favourite.
        assertEquals(2, countUsage("8576193"))
        repository.registerStopUsage(shown(recent(repository), 8576193), true)
        val unstarred = recent(repository).first { it.didok == 8576193 }
        assertNull(unstarred.favoriteAt)
        // Unstarring clears only favoriteAt; lastUsed stays, so the stop remains in the history.
        assertNotNull(unstarred.lastUsed)
    }

    /**
     * apply mutates the Stop held by the listed place and returns it, carrying that place's
     * favoriteAt and lastUsed.
     */
    private fun shown(places: List<UsedPlace>, didok: Int): Stop = places.first { it.didok == didok }.let {
        it.stop.apply { favoriteAt = it.favoriteAt; lastUsed = it.lastUsed }
    }

    private fun recent(repository: UsedPlaceRepository): List<UsedPlace> {
        val live: LiveData<List<UsedPlace>> = repository.observeRecentUsedPlaces()
        var value: List<UsedPlace>? = null
        // observeForever needs no lifecycle owner, and the LiveData only computes while observed;
        // the observer is never removed.
        live.observeForever { value = it }
        // This waits at most about 50 × 20 ms = 1 s. Once value is set, the remaining rounds do
        // nothing, and a value still null makes the !! below throw.
        repeat(50) {
            if (value == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        return value!!
    }

    private fun countUsage(hafasId: String): Int =
        db.openHelper.readableDatabase.query("SELECT countUsage FROM HafasFavorite WHERE hafasId = ?", arrayOf(hafasId)).use {
            // The result of moveToFirst is ignored, so a missing row makes getInt throw instead of
            // returning 0.
            it.moveToFirst()
            it.getInt(0)
        }
}
