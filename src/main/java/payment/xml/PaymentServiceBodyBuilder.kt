/*
 * Adds a body element whose merchantId attribute comes from the cancel request.
 * TransactionElementBuilder fills it from the same request and parameter map.
 */
package payment.xml

import ch.mnc.zvv.oneapp.business.singletonMap
import payment.cancel.CancelServiceRequest

class PaymentServiceBodyBuilder(
    private val transactionContext: CancelServiceRequest,
    private val parameters: Map<String, String>
) : (XmlElement) -> Unit {
    override fun invoke(element: XmlElement) {
        element.appendElement(
            "body",
            singletonMap("merchantId", transactionContext.merchantId),
            callback = TransactionElementBuilder(this.transactionContext, this.parameters)
        )
    }
}
