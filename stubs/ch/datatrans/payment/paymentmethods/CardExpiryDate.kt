// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: only the members
// the app calls.
package ch.datatrans.payment.paymentmethods

import java.io.Serializable

/** month 1-12, year as the two digits the card shows (MMYY). */
data class CardExpiryDate(val month: Int, val year: Int) : Serializable {
    val formattedMonth: String get() = "%02d".format(month)
    val formattedYear: String get() = "%02d".format(year % 100)
}
