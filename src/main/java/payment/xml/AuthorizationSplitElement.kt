package payment.xml

import payment.transaction.TransactionRequest

/**
 * Represents an element for authorization split.
 *
 * @property request The transaction request.
 * @property merchantProperties The merchant properties.
 * @constructor Create a new AuthorizationSplitElement.
 */
internal class AuthorizationSplitElement(
    private val request: TransactionRequest,
    private val merchantProperties: Map<String, String?>,
) : (Any?) -> Unit {

    /**
     * Produces authorizationSplit version 4 > body > transaction > request; refno and merchantId
     * both come from the request.
     */
    override fun invoke(p1: Any?) {
        with(p1 as XmlBuilder) {
            appendElement("authorizationSplit", mapOf("version" to 4), callback = AuthorizationBodyElement(request, merchantProperties))
        }
    }
}
