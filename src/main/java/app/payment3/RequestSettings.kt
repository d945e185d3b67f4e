package app.payment3

/**
 * DCC figures chosen for a card payment; amount, currency and rate are null when DCC was declined.
 */
class RequestSettings(
    val amount: String?,
    val currency: String?,
    val rate: String?,
    val merchantId: String?,
    /** The transaction of the conversion lookup the figures came from, when known. */
    val transactionId: String? = null,
)
