package payment.xml

import payment.transaction.TransactionRequest

/**
 * Represents a transaction reference.
 *
 * @property request The transaction request.
 * @property merchantProperties The merchant properties.
 * @constructor Create a new TransactionRefElement.
 */
internal class TransactionRefElement(
    private val request: TransactionRequest,
    private val merchantProperties: Map<String, String?>,
) : (Any?) -> Unit {

    /**
     * The refno attribute comes from the request, and a RequestElement nested inside this
     * transaction element holds the request details.
     */
    override fun invoke(p1: Any?) {
        with(p1 as XmlBuilder) {
            appendElement("transaction", mapOf("refno" to request.refno), callback = RequestElement(request, merchantProperties))
        }
    }
}
