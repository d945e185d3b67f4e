/*
 * Adds a body element with a merchantId attribute. RequestElementBuilder fills it from the payment
 * method, amount and currency; this is the layer under DccServiceXmlBuilder.
 */
package payment.xml

import ch.mnc.zvv.oneapp.business.singletonMap

class DccServiceBodyBuilder(
    private val merchantId: String,
    private val paymentMethodType: String,
    private val amount: String?,
    private val currency: String?
) : (XmlElement) -> Unit {
    override fun invoke(element: XmlElement) {
        element.appendElement(
            "body", singletonMap("merchantId", merchantId),
            callback = RequestElementBuilder(paymentMethodType, amount, currency)
        )
    }
}
