/*
 * Writes the outermost authorizationService element, version 5, of an authorization request;
 * BodyBuilder then nests the body, transaction and request elements inside it, passing all five
 * values down unchanged.
 */
package payment.xml

import app.payment3.AuthorizeRequest
import app.payment3.PaymentDetails
import ch.datatrans.payment.paymentmethods.PaymentMethodType

class AuthorizationBuilder(
    val context: AuthorizeRequest,
    val transaction: PaymentDetails,
    val methodType: PaymentMethodType,
    val payload: Any?,
    val properties: Map<String, Any?>
) : (XmlBuilder) -> Unit {

    override fun invoke(builder: XmlBuilder) = builder.appendElement("authorizationService",
        mapOf("version" to 5),
        callback = BodyBuilder(context, transaction, methodType, payload, properties)
    )
}
