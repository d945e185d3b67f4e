/*
 * Bundles the inputs of a redirect-URL payment request and starts it on the given CoroutineRunner
 * by running a RedirectUrlRequest with the supplied config.
 */
package app.payment.redirect

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import app.payment3.AuthorizeRequest
import app.payment3.PaymentDetails
import requestdispatch.CoroutineRunner
import base.BasePaymentViewModel
import app.mobilepay.MobilePayRequestConfig

/**
 * The callback must be a BasePaymentViewModel or this cast throws, and RedirectUrlRequest later
 * casts it back to RedirectUrlCallback; client must be non-null when processPayment runs.
 */
internal class PaymentRedirectParams(val client: CoroutineRunner?, callback: RedirectUrlCallback?, val payment: PaymentDetails, val options: AuthorizeRequest, val paymentMethodType: PaymentMethodType) {
    val callback: BasePaymentViewModel? = callback as BasePaymentViewModel?

    /** Requests the redirect URL that brings the user back to [config]'s callback URL. */
    fun processPayment(config: MobilePayRequestConfig) {
        client!!.launchRequest(false) { RedirectUrlRequest(this, config)() }
    }
}
