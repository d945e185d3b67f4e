/*
 * Shop selection holding the offers, travel class and period of a purchase, with flags for
 * checking matching passengers and blocking non-human selection; toString names it TicketShop.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

data class TicketShopState(
    val offers: List<NovaOffer>,
    val travelClass: ProductOptionsClass,
    val period: PeriodSegment,
    val shouldCheckMatchingPassenger: Boolean,
    val blockNonHumansSelection: Boolean
) : ShopSelection() {

    override fun toString(): String =
        "TicketShop(offers=$offers, travelClass=$travelClass, period=$period, " +
            "shouldCheckMatchingPassenger=$shouldCheckMatchingPassenger, " +
            "blockNonHumansSelection=$blockNonHumansSelection)"
}
