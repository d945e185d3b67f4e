/*
 * Produces the root "authorizationService" element of the authorization XML with version 5 and
 * hands its body to AuthorizationBodyWriter. AuthorizeCall2 passes an instance of this class to
 * buildXML.
 */
package payment.xml

import app.payment3.AuthorizeRequest
import app.payment3.PaymentDetails
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import java.util.LinkedHashMap

class AuthorizationXmlWriter(
    private val options: AuthorizeRequest,
    private val payment: PaymentDetails,
    private val paymentMethod: PaymentMethodType,
    private val reference: String,
    private val params: LinkedHashMap<*, *>,
) : (XmlBuilder) -> Unit {
    override operator fun invoke(xml: XmlBuilder) {
        // Every argument is forwarded unchanged; this class adds only the outer element and its
        // version attribute.
        xml.appendElement(
            "authorizationService",
            attributes = mapOf(Pair("version", 5)),
            callback = AuthorizationBodyWriter(
                options,
                payment,
                paymentMethod,
                reference,
                params,
            ),
        )
    }
}
