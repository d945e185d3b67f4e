package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller

/** One entry of the last purchases list; [purchaseTime] (epoch milliseconds) orders the list. */
sealed class PurchaseItem {
    abstract val purchaseTime: Long
}

class TicketPurchaseItem(val ticket: Ticket) : PurchaseItem() {
    override val purchaseTime: Long get() = ticket.purchaseTime ?: 0L
}

class MulticardPurchaseItem(val multicard: Multicard) : PurchaseItem() {
    override val purchaseTime: Long get() = multicard.purchaseTime ?: 0L
}

/** A Leistung carries no purchase time; the start of its validity stands in for it. */
class LeistungPurchaseItem(val leistung: Leistung) : PurchaseItem() {
    override val purchaseTime: Long get() = leistung.customerValidFromTime
}

/** What the last purchases screen asks its activity to do (see LastPurchasesActivity). */
sealed class LastPurchasesAction

/** Opens the user's multicards, scrolled to the one with this transaction access token. */
class ShowMulticard(val tatToScrollTo: String?) : LastPurchasesAction()

object Reload : LastPurchasesAction()

object OpenShop : LastPurchasesAction()

class OpenPurchase(val purchase: PurchaseItem) : LastPurchasesAction()

class OpenPurchaseWithFlag(val purchase: PurchaseItem, val flag: Boolean) : LastPurchasesAction()

class ShowProduct(val product: Ticket, val traveller: Traveller?) : LastPurchasesAction()

object NoOp : LastPurchasesAction()

/** The tickets bought since [minDate] (epoch milliseconds). */
suspend fun ch.mnc.zvv.oneapp.repository.TicketRepository.getTicketsSince(minDate: Long) = ticketDao.getTicketsSince(minDate)
