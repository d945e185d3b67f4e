package app.payment.viewmodel

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import org.json.JSONObject

/**
 * The transaction's initial request as the backend returns it ([json]) with its [options]; the
 * values taken from them are read once, on first use.
 */
class PaymentRequest(
    @JvmField val json: JSONObject,
    @JvmField val options: JSONObject,
    aliasAllowed: Boolean,
) {
    val paymentMethods: Lazy<List<PaymentMethodType>> = lazy { PaymentMethodsLoader(this).invoke() }

    /** True when no alias may be created for the card: see [AliasEligibilityCheck]. */
    val aliasBlocked: Lazy<Boolean> = lazy { !AliasEligibilityCheck(this, aliasAllowed).invoke() }
}
