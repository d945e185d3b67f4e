package payment.xml

import app.payment3.AuthorizeRequest
import app.payment3.PaymentDetails
import ch.datatrans.payment.paymentmethods.PaymentMethodType

/**
 * Fills the request element of an authorize call, like InitRequestBuilder does for INIT: amount,
 * currency, method and request type, then the gateway's [properties], the merchant parameters and
 * the reference numbers. [payload] (the redirect config of app-switch methods) adds no element.
 */
class AuthRequestType(
    private val context: AuthorizeRequest,
    private val transaction: PaymentDetails,
    private val methodType: PaymentMethodType,
    private val payload: Any?,
    private val properties: Map<String, Any?>
) : (XmlBuilder) -> Unit {
    override fun invoke(builder: XmlBuilder) {
        builder.appendElement("amount", null, transaction.amount.toString())
        builder.appendText("currency", transaction.currencyCode)
        builder.appendText("pmethod", methodType.identifier)
        builder.appendText("reqtype", context.requestType.code)
        builder.addAllParameters(properties)
        builder.addMerchantParameters(context.parameters)
        builder.addRefNumbers(transaction.refno2, transaction.refno3)
    }
}
