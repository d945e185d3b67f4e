/*
 * Creates a SavedPaymentMethod from the whole request JSON when it has aliasCC, otherwise returns
 * null.
 */
package app.payment.viewmodel

import functions.ButtonAction
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod

class SavedAliasCreator(@JvmField val source: PaymentRequest) : ButtonAction {
    override fun invoke(): SavedPaymentMethod? {
        return if (source.json.has("aliasCC")) {
            // An alias payment needs exactly one payment method; any other count makes check throw
            // IllegalStateException.
            check(source.paymentMethods.value.size == 1) {
                "More than one payment method given for alias payment"
            }
            SavedPaymentMethod.create(source.json.toString())
        } else {
            null
        }
    }
}
