/*
 * Writes the "body" element of an authorization request, puts the payment's merchantId on it as an
 * attribute and hands its contents to TransactionElementBuilder2.
 */
package payment.xml

import app.payment3.AuthorizeRequest
import app.payment3.PaymentDetails
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.singletonMap

class AuthorizationBodyWriter(
    private val options: AuthorizeRequest,
    private val payment: PaymentDetails,
    private val paymentMethod: PaymentMethodType,
    private val reference: String,
    private val params: Map<*, *>,
) : (XmlBuilder) -> Unit {
    override operator fun invoke(xml: XmlBuilder) {
        xml.appendElement(
            "body",
            attributes = singletonMap("merchantId", payment.merchantId),
            callback = TransactionElementBuilder2(
                options,
                payment,
                paymentMethod,
                reference,
                @Suppress("UNCHECKED_CAST") (params as Map<String, String>),
            ),
        )
    }
}
