package authentication

/**
 * Receives the outcome of a payment method's authentication: the result with its transaction, or
 * the error that ended it.
 */
interface AuthenticationCallback {
    fun setAuthResult(authResult: String, transactionId: String)

    fun onError(e: Exception)
}
