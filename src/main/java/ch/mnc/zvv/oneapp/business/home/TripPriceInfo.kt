package ch.mnc.zvv.oneapp.business.home

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R

/**
 * The fare the timetable's trip prices are asked for: the search sends the main traveller's half
 * fare, and half fare for anonymous users or a main traveller without a birth date.
 */
class TripPriceInfo(private val halfFare: Boolean) {

    /** The price is the reduced (half) fare. */
    fun showDiscount(): Boolean = halfFare

    val ticketProductName: String
        get() = AppUtils.getAppContext().getString(if (halfFare) R.string.fare_reduced else R.string.fare_full)
}
