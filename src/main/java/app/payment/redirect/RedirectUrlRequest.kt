/*
 * Suspending step that runs an AuthorizeCall on IoDispatchers.client, using the params' payment
 * data plus the extra payment object (the config passed from processPayment). It then hands the
 * result's redirectUrl and transactionId to the params' callback.
 */
package app.payment.redirect

import backend.IoDispatchers
import payment.xml.AuthorizeCall

internal class RedirectUrlRequest(
    val params: PaymentRedirectParams,
    private val payment: Any?
) {
    suspend operator fun invoke() {
        val executor = IoDispatchers.client
        executor.execute(AuthorizeCall(executor, params.payment, params.paymentMethodType, params.options, payment), "Unable to request Redirect Url.").apply { (params.callback as RedirectUrlCallback).onRedirectUrlResult(redirectUrl, transactionId) }
    }
}
