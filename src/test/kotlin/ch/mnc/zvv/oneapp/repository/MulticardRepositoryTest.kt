/*
 * Each test instance builds a fresh in-memory Room database, wraps its multicard DAO in
 * MulticardRepository and closes it after the test, so no card carries over. The test saves one
 * usable card and one card for each exclusion case and checks the visible list. It then hides the
 * usable card through updateMulticard and checks that the flow from getMulticardFlow shows the
 * change.
 */
package ch.mnc.zvv.oneapp.repository

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.models.Multicard
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// My multicards: the stored cards are listed unless hidden, refunded, manually refunded or past
// their expiration day; a card updated through the repository reaches its observers.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MulticardRepositoryTest {

    /**
     * allowMainThreadQueries lets the runBlocking body call the DAO on the test thread; without it
     * Room refuses.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), ZVVRoomDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun listsOnlyUsableCardsAndPublishesUpdates() = runBlocking {
        val repository = MulticardRepository(db.multicardDao())
        // A far-future expiration day keeps T1 clear of the expiry filter whatever the test date;
        // purchaseTime is set in apply, outside the constructor.
        val usable = Multicard("T1", "s", expirationDay = "2999-12-31").apply { purchaseTime = 1L }
        repository.save(usable)
        repository.save(Multicard("T2", "s", isHidden = true))
        repository.save(Multicard("T3", "s", manualRefundDate = "2024-01-01"))
        // T4 has a savLeistungReference and no failed refund, so it counts as refunded and is left
        // out.
        repository.save(Multicard("T4", "s").apply { savLeistungReference = "SAV-1" })
        repository.save(Multicard("T5", "s", expirationDay = "2000-01-01"))
        // a failed refund does not count as refunded
        repository.save(Multicard("T6", "s", failedRefundAmount = 500).apply { savLeistungReference = "SAV-2" })

        // Sorted because the order that loadVisibleMulticards returns is not asserted.
        assertEquals(listOf("T1", "T6"), repository.loadVisibleMulticards().map { it.transactionAccessToken }.sorted())

        val flow = repository.getMulticardFlow("T1")
        // withTimeout bounds the wait, so a flow that never emits a non-null card fails after 5
        // seconds instead of hanging.
        assertEquals("2999-12-31", withTimeout(5_000) { flow.filterNotNull().first() }.expirationDay)
        // The copy keeps token T1, so it stands for the same stored card; purchaseTime is set
        // again on the copy to match the original.
        repository.updateMulticard(usable.copy(isHidden = true).apply { purchaseTime = 1L })
        // There is no waiting here: the flow's value must already hold the hidden card when
        // updateMulticard returns.
        assertTrue(flow.value!!.isHidden)
        assertEquals(listOf("T6"), repository.loadVisibleMulticards().map { it.transactionAccessToken })
    }
}
