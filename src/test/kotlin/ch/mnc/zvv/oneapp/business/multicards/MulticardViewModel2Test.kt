package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import backend.TicketingBackend
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.repository.TicketRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent

// Multicard screen: syncing a card asks the backend for the card's tickets (its access token and
// secret) and stores them in place of the card's tickets stored before.
class MulticardViewModel2Test : AppTest() {

    @Test
    fun syncReplacesTheCardsTicketsWithTheBackendsList() {
        val tickets = KoinJavaComponent.get<TicketRepository>(TicketRepository::class.java)
        runBlocking { tickets.ticketDao.insertTicket(Ticket(eticketId = "old", multicardTransactionAccessToken = "T1")) }
        TicketingBackend.answers["listTicketsFromNovaMulticard"] = """[{"eticketId": "E1"}, {"eticketId": "E2"}]"""
        val card = MulticardViewModel2(ApplicationProvider.getApplicationContext<Application>(), Multicard("T1", "secret-1"))

        onMainLooper { card.sync() }
        assertEquals(mapOf("transactionAccessToken" to "T1", "secret" to "secret-1"), sentForm("listTicketsFromNovaMulticard"))
        assertEquals(listOf("E1", "E2"), runBlocking { tickets.ticketDao.getById("T1") }.mapNotNull { it.eticketId }.sorted())
    }
}
