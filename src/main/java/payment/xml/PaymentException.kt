package payment.xml

/**
 * A payment request that the backend did not complete, or whose exchange failed.
 */
class PaymentException(message: String?, cause: Throwable? = null) : Exception(message, cause)
