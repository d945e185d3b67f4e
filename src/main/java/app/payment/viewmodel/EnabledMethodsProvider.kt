/*
 * Turns the optional enabledPaymentMethods array in source.options into a list of strings, keeping
 * the array's order.
 */
package app.payment.viewmodel

import functions.ButtonAction
import org.json.JSONArray

// Collects the optional list of enabled payment method identifiers.
class EnabledMethodsProvider(@JvmField val source: PaymentRequest) : ButtonAction {
    override fun invoke(): List<String> {
        return buildList {
            val options = source.options
            val jsonArray: JSONArray? =
                if (options.has("enabledPaymentMethods")) {
                    options.getJSONArray("enabledPaymentMethods")
                } else {
                    null
                }
            // When the key is absent the list stays empty, so callers get an empty list rather
            // than null.
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    add(jsonArray.getString(i))
                }
            }
        }
    }
}
