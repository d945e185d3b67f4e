/*
 * Each test instance creates an in-memory database and starts a Koin module with shared
 * preferences plus ticket and multicard repositories on that same database. ShopPurchaseRepository
 * itself is built directly on the shop-purchase DAO. Test data goes straight through the DAOs,
 * preFill runs, and stored() reads the productType column from the ShopLastPurchases table. The
 * assertions therefore see exactly the rows written.
 */
package ch.mnc.zvv.oneapp.repository

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Ticket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Shop favourites: on the first import the shop's list is filled from the tickets and multicards
// bought in the past year, of the products the shop sells; it happens once only.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopPurchaseRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, ZVVRoomDatabase::class.java).allowMainThreadQueries().build()

    init {
        startKoin {
            modules(module {
                single { context.getSharedPreferences("app", Context.MODE_PRIVATE) }
                single { TicketRepository(db.ticketDao()) }
                single { MulticardRepository(db.multicardDao()) }
            })
        }
    }

    @After
    fun close() {
        stopKoin()
        db.close()
    }

    /**
     * Rows come out sorted by productType, so they can be compared with fixed lists. use closes
     * the cursor, and List(c.count) moves the cursor once per row before reading column 0.
     */
    private fun stored(): List<String> = db.openHelper.readableDatabase
        .query("SELECT productType FROM ShopLastPurchases ORDER BY productType").use { c ->
            List(c.count) { c.moveToNext(); c.getString(0) }
        }

    /**
     * 86_400_000 ms is one day; the Long literal makes days * ms a Long multiplication, which
     * cannot overflow Int.
     */
    private fun daysAgo(days: Int) = System.currentTimeMillis() - days * 86_400_000L

    @Test
    fun firstImportTakesTheShopsProductsOfThePastYearOnce() = runBlocking {
        val tickets = db.ticketDao()
        tickets.insertTicket(Ticket().apply { productType = ProductType.ZVV_TICKET.identifier; purchaseTime = daysAgo(10) })
        // Bought 400 days ago, this is outside the past year and is not imported.
        tickets.insertTicket(Ticket().apply { productType = ProductType.DOG_DAYPASS.identifier; purchaseTime = daysAgo(400) })
        // Recent, yet missing from the result below, so CH_ABO is not among the products imported.
        tickets.insertTicket(Ticket().apply { productType = ProductType.CH_ABO.identifier; purchaseTime = daysAgo(10) })
        db.multicardDao().insertMulticard(Multicard("T1", "s").apply { productType = ProductType.MULTICARD_ZVV.identifier; purchaseTime = daysAgo(30) })
        val repository = ShopPurchaseRepository(db.shopPurchaseDao())

        repository.preFill()
        // One row comes from each DAO: the 30-day-old multicard and the 10-day-old ZVV ticket.
        assertEquals(listOf("MULTICARD_ZVV", "ZVV_TICKET"), stored())

        // A recent purchase made after the first import; the unchanged list shows that a second
        // preFill adds nothing.
        tickets.insertTicket(Ticket().apply { productType = ProductType.SAVER_DAYPASS.identifier; purchaseTime = daysAgo(1) })
        repository.preFill()
        assertEquals(listOf("MULTICARD_ZVV", "ZVV_TICKET"), stored())
    }

    // Existing favourites are kept as they are: no import runs over them.
    @Test
    fun noImportOverExistingFavourites() = runBlocking {
        db.ticketDao().insertTicket(Ticket().apply { productType = ProductType.ZVV_TICKET.identifier; purchaseTime = daysAgo(1) })
        val repository = ShopPurchaseRepository(db.shopPurchaseDao())
        // A favourite saved before any import; the one-day-old ZVV ticket would otherwise qualify.
        repository.savePurchase(ShopLastPurchases(productType = ProductType.CHILD_DAYPASS.identifier, descriptionLines = arrayListOf(), isFavorite = true, type = OrderType.TICKET))

        repository.preFill()
        assertEquals(listOf("CHILD_DAYPASS"), stored())
        // Exactly one favourite means the import added none beside the saved one.
        assertEquals(1, repository.dao.getFavorites().size)
    }
}
