package app.payment3

/**
 * The request type of a payment as the init response names it (reqtype); NORMAL is the default.
 */
enum class RequestType(val identifier: String) {
    NORMAL("NOA");

    /** The value written as reqtype in the authorization XML. */
    val code: String get() = identifier
}
