package payment

import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import java.util.Calendar
import java.util.Date

// First day of the month after the saved card's expiry month (Calendar.MONTH counts from 0 and the
// card's month 1-12 is set unchanged), or null when the method is no card or has no expiry date.
// The passed calendar is cleared and set.
fun expiryDate(method: SavedPaymentMethod, calendar: Calendar): Date? {
    val card: SavedCard = method as? SavedCard ?: return null
    val cardExpiryDate: CardExpiryDate = card.cardExpiryDate ?: return null
    calendar.clear()
    calendar.set(Calendar.YEAR, cardExpiryDate.fullYear)
    calendar.set(Calendar.MONTH, cardExpiryDate.month)
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    return calendar.time
}
