package payment.xml

/**
 * Represents an element for body.
 *
 * @property merchantId The merchant ID.
 * @property headers The headers.
 * @property extras The extras.
 * @constructor Create a new BodyElement.
 */
internal class BodyElement(
    private val merchantId: String,
    private val headers: Map<String, String?>,
    private val extras: Map<String, String?>
) : (Any?) -> Unit {

    /**
     * Writes body with a merchantId attribute around a TransactionElement; p1 must be an
     * XmlBuilder or the cast throws.
     */
    override fun invoke(p1: Any?) {
        with(p1 as XmlBuilder) {
            appendElement("body", mapOf("merchantId" to merchantId), callback = TransactionElement(headers, extras))
        }
    }
}
