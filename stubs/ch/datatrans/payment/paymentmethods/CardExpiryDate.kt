// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: only the members
// the app calls.
package ch.datatrans.payment.paymentmethods

import java.io.Serializable

/** month 1-12, year as the two digits the card shows (MMYY). */
data class CardExpiryDate(val month: Int, val year: Int) : Serializable {
    val formattedMonth: String get() = "%02d".format(month)
    val formattedYear: String get() = "%02d".format(year % 100)
    val fullYear: Int get() = if (year < 100) 2000 + year else year

    /** A card stays valid until the end of its expiry month. */
    fun isExpired(now: java.util.Calendar = java.util.Calendar.getInstance()): Boolean {
        val thisYear = now.get(java.util.Calendar.YEAR)
        val thisMonth = now.get(java.util.Calendar.MONTH) + 1
        return fullYear < thisYear || (fullYear == thisYear && month < thisMonth)
    }
}
