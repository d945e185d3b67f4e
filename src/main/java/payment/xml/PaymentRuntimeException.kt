package payment.xml

/** A reply of the payment service that cannot be read. */
class PaymentRuntimeException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
