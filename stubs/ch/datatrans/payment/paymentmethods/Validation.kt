// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: only the members
// the app calls. The check of a payment method's configuration before its screen opens.
package ch.datatrans.payment.paymentmethods

import app.payment3.AuthorizeRequest
import ch.datatrans.payment.exception.PaymentMethodValidationException

/**
 * Throws PaymentMethodValidationException when [type] lacks the configuration it needs: the wallets
 * (Google Pay, Samsung Pay) need their config in [config]. [enabled] (a saved method is in use)
 * changes nothing here.
 */
@Suppress("UNUSED_PARAMETER")
fun validateConfigurations(type: PaymentMethodType, config: AuthorizeRequest, enabled: Boolean) {
    if (type == PaymentMethodType.GOOGLE_PAY && config.googlePayConfig == null)
        throw PaymentMethodValidationException("Google Pay needs a GooglePayConfig")
    if (type == PaymentMethodType.SAMSUNG_PAY && config.samsungPayConfig == null)
        throw PaymentMethodValidationException("Samsung Pay needs a SamsungPayConfig")
}
