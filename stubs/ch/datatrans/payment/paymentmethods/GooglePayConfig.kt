// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: only the members
// the app calls. Google Pay is never available through it.
package ch.datatrans.payment.paymentmethods

import android.content.Context

class GooglePayConfig(
    val showGooglePayAsSavedPaymentMethod: Boolean = false,
    val showLargeButton: Boolean = false,
) {
    enum class AuthenticationMethodType { PAN_ONLY, CRYPTOGRAM_3DS }

    companion object {
        /** Whether Google Pay can pay with these cards here: the stand-in reaches no Google Pay. */
        @JvmStatic
        fun hasGooglePay(
            context: Context,
            types: List<PaymentMethodType>,
            authMethods: List<AuthenticationMethodType>,
            testEnvironment: Boolean,
        ): Boolean = false
    }
}
