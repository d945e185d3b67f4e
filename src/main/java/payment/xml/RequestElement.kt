package payment.xml

import payment.transaction.TransactionRequest

/**
 * Represents an element for request.
 *
 * @property request The transaction request.
 * @property merchantProperties The merchant properties.
 * @constructor Create a new RequestElement.
 */
internal class RequestElement(
    private val request: TransactionRequest,
    private val merchantProperties: Map<String, String?>
) : (Any?) -> Unit {

    /**
     * Nests RequestDetailsElement inside a request element; it throws if the request has no
     * uppTransactionId.
     */
    override fun invoke(p1: Any?) {
        with(p1 as XmlBuilder) {
            appendElement("request", callback = RequestDetailsElement(request, merchantProperties))
        }
    }
}
