/*
 * Builds the root paymentService element with version "1" and delegates its body to
 * PaymentServiceBodyBuilder. The cancel request and the ordered parameter map are passed through
 * unchanged.
 */
package payment.xml

import payment.cancel.CancelServiceRequest

class PaymentServiceXmlBuilder(
    private val transactionContext: CancelServiceRequest,
    private val parameters: LinkedHashMap<String, String>
) : (XmlElement) -> Unit {
    override fun invoke(element: XmlElement) {
        element.appendElement(
            "paymentService",
            mapOf(Pair("version", "1")),
            callback = PaymentServiceBodyBuilder(transactionContext, parameters)
        )
    }
}
