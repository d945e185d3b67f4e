package payment.xml

import payment.transaction.TransactionRequest
import payment.xml.addAllParameters
import payment.xml.addMerchantParameters
import payment.xml.addRefNumbers

/**
 * Represents an element for request details.
 *
 * @property request The transaction request.
 * @property merchantProperties The merchant properties.
 * @constructor Create a new RequestDetailsElement.
 */
internal class RequestDetailsElement(
    private val request: TransactionRequest,
    private val merchantProperties: Map<String, String?>
) : (Any?) -> Unit {

    /**
     * Children are written in call order, so uppTransactionId always comes first and the reference
     * numbers last.
     */
    override fun invoke(p1: Any?) {
        with(p1 as XmlBuilder) {
            // Throws NullPointerException when the request has no uppTransactionId, before any
            // child is written.
            appendText("uppTransactionId", request.uppTransactionId!!)
            addAllParameters(merchantProperties)
            addMerchantParameters(request.properties)
            appendText("reqtype", request.methodType.code)
            addRefNumbers(request.refno2, request.refno3)
        }
    }
}
