/*
 * Checks three multicard paths against the test backend and local storage. The sync test buys and
 * pays a card, uses it twice and stores an extra ticket under the card's token. It then expects
 * sync to send exactly the token and secret and to leave only the two ride tickets. The
 * refunded-slot test binds a slot model to a data-bound row and reads the status text. The parcel
 * test writes a card to a Parcel and reads it back.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import android.os.Parcel
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelStore
import app.databinding.MulticardItemBinding
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import backend.ShopOrders
import backend.ShopTariff
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.repository.TicketRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent

// Multicard screen: syncing a card asks the backend for the card's tickets (its access token and
// secret) and stores them in place of the card's tickets stored before (the two rides used of a
// card bought and paid at the ticketing stand-in); a refunded card's free slots read "Refunded".
// A card handed on through a parcel (to another screen) keeps its booked tickets.
class MulticardViewModel2Test : AppTest() {

    @Test
    fun syncReplacesTheCardsTicketsWithTheBackendsList() {
        val tickets = KoinJavaComponent.get<TicketRepository>(TicketRepository::class.java)
        val offer = ShopTariff.novaOffers(mapOf("product_type" to "MULTICARD_ZVV")).first()
        val bought = ShopOrders.preorder(mapOf("person0_offerids" to offer.id, "person0_firstname" to "Anna"))
        ShopOrders.markPaid(bought.transactionAccessToken)
        // The same map is sent to useCard below and is expected, key for key, as the form sync
        // sends to the backend.
        val form = mapOf("transactionAccessToken" to bought.transactionAccessToken, "secret" to bought.secret)
        // Each use must return exactly one ticket, because single() throws otherwise. Two uses
        // give two ride ids.
        val rides = (1..2).map { ShopOrders.useCard(form).tickets.single().eticketId }
        // A ticket under the card's token whose id, "old", never comes from the backend. It must
        // be gone after sync, which shows that sync replaces stored tickets rather than adding to
        // them.
        runBlocking { tickets.ticketDao.insertTicket(Ticket(eticketId = "old", multicardTransactionAccessToken = bought.transactionAccessToken)) }
        val card = MulticardViewModel2(ApplicationProvider.getApplicationContext<Application>(), Multicard(bought.transactionAccessToken, bought.secret))

        onMainLooper { card.sync() }
        assertEquals(form, sentForm("listTicketsFromNovaMulticard"))
        // Both sides are sorted, so the order in which the DAO returns tickets does not matter.
        // mapNotNull drops any ticket stored without an eticketId.
        assertEquals(rides.sortedBy { it }, runBlocking { tickets.ticketDao.getById(bought.transactionAccessToken) }.mapNotNull { it.eticketId }.sorted())
    }

    @Test
    fun aRefundedCardsFreeSlotReadsRefunded() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Setting savLeistungReference is all that marks this card as refunded here.
        val card = Multicard("123456789012", "secret").apply { savLeistungReference = "sav-1" }
        // The themed context lets the layout's theme attributes resolve during inflation.
        val row = MulticardItemBinding(LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme)).inflate(R.layout.multicard_ticket_item, null, false))
        val slots = ViewModelStore()
        // The slot model is held in a ViewModelStore and bound to the row under binding variable
        // 6.
        slots.put("slot", MulticardTicketViewModel(app, card, 0, null).also { row.setVariable(6, it) })
        // Applies the pending bindings at once, so the status text is written before the assertion
        // reads it.
        row.executePendingBindings()
        // Clearing the store calls the model's onCleared; the asserted text is the one bound
        // before that.
        slots.clear()
        assertEquals(app.getString(R.string.multicard_status_refunded), row.mboundView1.text.toString())
    }

    @Test
    fun aCardHandedOnThroughAParcelKeepsItsTickets() {
        val card = Multicard("123456789012", "secret").apply { tickets = listOf(Ticket(eticketId = "a"), Ticket(eticketId = "b")) }
        // The write leaves the data position at the end, so it is rewound to 0; reading from the
        // end would find no card.
        val parcel = Parcel.obtain().apply { writeParcelable(card, 0); setDataPosition(0) }
        val handedOn = parcel.readParcelable<Multicard>(Multicard::class.java.classLoader)!!
        // Recycled only after the card has been read out; handedOn is a separate object by then.
        parcel.recycle()
        assertEquals(listOf("a", "b"), handedOn.tickets?.map { it.eticketId })
        assertEquals(4, handedOn.availableTickets)
    }
}
