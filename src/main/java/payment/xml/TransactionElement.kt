package payment.xml

/**
 * Represents an element for a transaction.
 *
 * @property headers The headers.
 * @property extras The extras.
 * @constructor Create a new TransactionElement.
 */
internal class TransactionElement(
    private val headers: Map<String, String?>,
    private val extras: Map<String, String?>
) : (Any?) -> Unit {

    /**
     * Wraps a RequestParamsElement in a transaction element with no attributes; p1 must be an
     * XmlBuilder.
     */
    override fun invoke(p1: Any?) {
        with(p1 as XmlBuilder) {
            appendElement("transaction", callback = RequestParamsElement(headers, extras))
        }
    }
}
