/*
 * Derives a traveller's display data once in init: a title, an optional total price and
 * receiveOnSwisspassOffer, the last copied from the traveller.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.Traveller

class TravellerTicketViewModel(
    application: Application,
    val traveller: Traveller,
    price: Long? = null,
    singleTicketPrice: Int? = null,
    val quantity: Int = 1
) : UserViewModel(application) {

    @JvmField
    val title: String
    val price: String?
    val receiveOnSwisspassOffer: Boolean

    init {
        this.title = if (traveller.isBike) {
            AppUtils.getAppContext().getString(R.string.bike, quantity)
        } else if (traveller.isDog) {
            AppUtils.getAppContext().getString(R.string.dog, quantity)
        } else {
            traveller.fullNameAndFare(traveller.isReduced(price))
        }
        // The price is singleTicketPrice times quantity; for example, 500 and 3 give
        // formatAmount(31, 1500). With no single price it stays null, and the price argument is
        // used only for isReduced in the title.
        this.price = singleTicketPrice?.let { GeoUtils.formatAmount(31, it * quantity) }
        this.receiveOnSwisspassOffer = traveller.receiveOnSwisspassOffer
    }
}
