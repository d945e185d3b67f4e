/*
 * Builds a traveller row's label and price text. A bike takes precedence over a dog, and each gets
 * a counted label; anyone else shows name and fare, reduced or not depending on the travel time.
 * The price is count times unit price, for example 2 × 350 gives 700 before formatting, and it is
 * null without a unit price.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.models.Traveller
import formatting.PriceFormatter

class TicketTravellerViewModel(
    application: Application,
    val traveller: Traveller,
    travelTime: Long? = null,
    unitPrice: Int? = null,
    val count: Int = 1
) : AbstractViewModel(application) {
    val label = if (traveller.isBike) AppContext.context().getString(R.string.ticket_traveller_bike, count) else
        if (traveller.isDog) AppContext.context().getString(R.string.ticket_traveller_dog, count) else
            traveller.fullNameAndFare(traveller.isReduced(travelTime))
    val priceText = if (unitPrice != null) PriceFormatter.toPrice(count * unitPrice) else null
    val receivesSwisspassOffer = traveller.receiveOnSwisspassOffer
}
