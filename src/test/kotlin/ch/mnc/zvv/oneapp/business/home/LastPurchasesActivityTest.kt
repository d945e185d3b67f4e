package ch.mnc.zvv.oneapp.business.home

import backend.AppTest
import backend.TicketingShop
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.MulticardRepository
import ch.mnc.zvv.oneapp.repository.TicketRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric

// Last purchases: a ticket, a multicard and an abo bought lately are listed once each, newest
// first (the ticket is not listed again as a Leistung valid since the cutoff); the abo is the
// main traveller's in the ticketing stand-in's customers.json.
class LastPurchasesActivityTest : AppTest() {

    @Test
    fun eachPurchaseIsListedOnce() {
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        runBlocking {
            get<TicketRepository>(TicketRepository::class.java).ticketDao.insertTicket(Ticket(eticketId = "T").apply { purchaseTime = now - day; validFrom = now - day })
            get<MulticardRepository>(MulticardRepository::class.java).multicardDao.insertMulticard(Multicard("M", "s").apply { purchaseTime = now - 2 * day })
            get<TravellerRepository>(TravellerRepository::class.java).saveTraveller(Traveller(isMain = true, technicalId = TicketingShop.customers[0].technicalId))
        }
        val screen = Robolectric.buildActivity(LastPurchasesActivity::class.java).setup().get()
        val products = screen.swissPassViewModel.value.productsFlow
        idleUntil { products.value.size >= 3 }
        assertEquals(listOf(TicketPurchaseItem::class, MulticardPurchaseItem::class, LeistungPurchaseItem::class), products.value.map { it::class })
    }
}
