package payment.xml

import payment.transaction.TransactionRequest

/**
 * Represents an element for authorization split body.
 *
 * @property request The transaction request.
 * @property merchantProperties The merchant properties.
 * @constructor Create a new AuthorizationBodyElement.
 */
internal class AuthorizationBodyElement(
    private val request: TransactionRequest,
    private val merchantProperties: Map<String, String?>
) : (Any?) -> Unit {

    /**
     * The merchantId attribute is read from the request itself, unlike BodyElement, which takes it
     * as a separate argument.
     */
    override fun invoke(p1: Any?) {
        with(p1 as XmlBuilder) {
            appendElement(
                "body",
                mapOf("merchantId" to request.merchantId),
                callback = TransactionRefElement(request, merchantProperties)
            )
        }
    }
}
