package app.payment.redirect

/** Receives the redirect URL of a payment and the transaction reference it belongs to. */
interface RedirectUrlCallback {
    fun onRedirectUrlResult(redirectUrl: String?, reference: String?)
}
