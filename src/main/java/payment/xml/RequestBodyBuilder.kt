/*
 * Opens the request element inside an authorization's transaction element and passes all five
 * values to AuthRequestType, which writes its content.
 */
package payment.xml

import app.payment3.AuthorizeRequest
import app.payment3.PaymentDetails
import ch.datatrans.payment.paymentmethods.PaymentMethodType

class RequestBodyBuilder(
    val context: AuthorizeRequest,
    val transaction: PaymentDetails,
    val methodType: PaymentMethodType,
    val payload: Any?,
    val properties: Map<String, Any?>
) : (XmlBuilder) -> Unit {

    override fun invoke(builder: XmlBuilder) = builder.appendElement("request",
        callback = AuthRequestType(context, transaction, methodType, payload, properties))
}
