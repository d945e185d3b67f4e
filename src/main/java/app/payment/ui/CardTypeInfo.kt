package app.payment.ui

import ch.datatrans.payment.paymentmethods.PaymentMethodType

/**
 * What the typed digits tell about the card: its payment method type, null while no card type
 * matches.
 */
class CardTypeInfo(val paymentMethodType: PaymentMethodType?) {
    companion object {
        @JvmField
        val NONE = CardTypeInfo(null)
    }
}
