// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: only the members
// the app calls.
package ch.datatrans.payment.paymentmethods

/** A card as entered: nothing is sent anywhere from here. */
data class Card(
    val type: PaymentMethodType,
    val number: String,
    val expiryDate: CardExpiryDate,
    val cvv: String?,
    val cardholder: String? = null,
)

/** A saved card of which only the CVV is asked for. */
data class CvvOnlyCard(val type: PaymentMethodType, val maskedCardNumber: String)
