/*
 * Maps each identifier in the request JSON's paymentmethod array to a PaymentMethodType, keeping
 * the array's order.
 */
package app.payment.viewmodel

import functions.ButtonAction
import ch.datatrans.payment.paymentmethods.PaymentMethodType

class PaymentMethodsLoader(@JvmField val source: PaymentRequest) : ButtonAction {
    override fun invoke(): List<PaymentMethodType> {
        return buildList {
            val jsonArray = source.json.getJSONArray("paymentmethod")
            for (i in 0 until jsonArray.length()) {
                val type = PaymentMethodType.fromIdentifier(jsonArray.getString(i))
                // Identifiers that fromIdentifier maps to null are dropped silently, so the list
                // may be shorter than the array.
                if (type != null) {
                    add(type)
                }
            }
        }
    }

}
