package payment.xml

/**
 * Represents an element for request parameters.
 *
 * @property headers The headers.
 * @property extras The extras.
 * @constructor Create a new RequestParamsElement.
 */
internal class RequestParamsElement(
    private val headers: Map<String, String?>,
    private val extras: Map<String, String?>,
) : (Any?) -> Unit {

    /**
     * Writes one request element built from headers and extras; p1 must be an XmlBuilder or the
     * cast throws.
     */
    override fun invoke(p1: Any?) {
        with(p1 as XmlBuilder) {
            appendElement("request", callback = MapsElementBuilder(headers, extras))
        }
    }
}
