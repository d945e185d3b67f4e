package app.payment3

import ch.datatrans.payment.api.DCCShowMode
import ch.datatrans.payment.api.TransactionOptions
import ch.datatrans.payment.paymentmethods.GooglePayConfig
import ch.datatrans.payment.paymentmethods.SamsungPayConfig
import ch.datatrans.payment.paymentmethods.boncard.BoncardConfig

/**
 * The payment configuration of a transaction; the init response fills it in.
 */
class AuthorizeRequest {
    var requestType: RequestType = RequestType.NORMAL
    /** Merchant parameters sent with each request. */
    var parameters: Map<String, String> = emptyMap()
    val merchantProperties: Map<String, Any?> get() = parameters
    var googlePayConfig: GooglePayConfig? = null
    var googlePay: GooglePayConfig? by this::googlePayConfig
    var samsungPayConfig: SamsungPayConfig? = null
    var samsungPay: SamsungPayConfig? by this::samsungPayConfig
    /** Whether the saved-method list leaves out methods whose alias the payment service did not issue. */
    var filterFakeAliases: Boolean = false
    /** Whether a payment method's invalid configuration ends the flow instead of being passed over. */
    var throwOnError: Boolean = false
    /** The scheme apps that take part in the payment return to, e.g. "myapp" for "myapp://…". */
    var appCallbackUrl: String? = null
    /** The options the app started the transaction with. */
    var options: TransactionOptions = TransactionOptions()
    /** The Boncard types offered; null offers them all. */
    val boncard: BoncardConfig? get() = options.boncardConfig
    /** When a saved card is offered the currency conversion. */
    val dccShowMode: DCCShowMode get() = options.savedCardDCCShowMode
    var creditCardConfig: CreditCardConfig = CreditCardConfig()
}
