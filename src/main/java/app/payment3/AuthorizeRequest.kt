package app.payment3

import ch.datatrans.payment.paymentmethods.GooglePayConfig
import ch.datatrans.payment.paymentmethods.SamsungPayConfig

/**
 * The payment configuration of a transaction; the init response fills it in.
 */
class AuthorizeRequest {
    var requestType: RequestType = RequestType.NORMAL
    /** Merchant parameters sent with each request. */
    var parameters: Map<String, String> = emptyMap()
    var googlePayConfig: GooglePayConfig? = null
    var samsungPayConfig: SamsungPayConfig? = null
    /** The scheme apps that take part in the payment return to, e.g. "myapp" for "myapp://…". */
    var appCallbackUrl: String? = null
}
