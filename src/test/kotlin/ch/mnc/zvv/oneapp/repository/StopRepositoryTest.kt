/*
 * Inserts two stops straight through the DAO into an in-memory database, then reads them back
 * through StopRepository by a list of numbers, by a single number and all at once. Only the first
 * stop gets a hafasId. A number with no stored stop yields null, not an exception.
 */
package ch.mnc.zvv.oneapp.repository

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Stops go into the Room database and come back through the repository's lookups.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StopRepositoryTest {

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), ZVVRoomDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun storedStopsAreFoundByDidok() = runBlocking {
        db.stopDao().insertAll(listOf(
            Stop(8503000, "Zürich HB", 47.378, 8.540, true, true, true, false, "Zurich HB", hafasId = "8503000"),
            Stop(8503006, "Zürich Oerlikon", 47.411, 8.544, true, true, true, false, "Zurich Oerlikon"),
        ))
        val repository = StopRepository(db.stopDao())

        // Sorted, since the order of the lookup's result is not asserted.
        assertEquals(listOf("Zürich HB", "Zürich Oerlikon"), repository.getStopsByDidoks(listOf(8503000, 8503006)).map { it.name }.sorted())
        // The single-number lookup returns a nullable Stop, and the hafasId given at insert comes
        // back with it.
        assertEquals("8503000", repository.getStopsByNumber(8503000)?.hafasId)
        // 1 matches no inserted stop, so the lookup gives null.
        assertNull(repository.getStopsByNumber(1))
        assertEquals(2, repository.getAllStops().size)
    }
}
