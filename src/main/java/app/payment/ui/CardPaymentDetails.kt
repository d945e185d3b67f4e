package app.payment.ui

/**
 * The card number typed into the card form (digits only) with the card type it matched. The form
 * starts from [EMPTY].
 */
class CardPaymentDetails(val cardNumber: String, val cardType: CardTypeInfo) {
    companion object {
        @JvmField
        val EMPTY = CardPaymentDetails("", CardTypeInfo.NONE)
    }
}
