package payment.xml

/**
 * Represents a 3D directory.
 *
 * @property merchantId The merchant ID.
 * @property headers The headers.
 * @property extras The extras.
 * @constructor Create a new Directory3dElement.
 */
internal class Directory3dElement(
    private val merchantId: String,
    private val headers: Map<String, String?>,
    private val extras: Map<String, String?>
) : (Any?) -> Unit {

    /**
     * Produces directory3dService version 1 > body > transaction > request, with merchantId on
     * body and the maps inside request.
     */
    override fun invoke(p1: Any?) {
        with(p1 as XmlBuilder) {
            appendElement(
                "directory3dService",
                mapOf("version" to 1),
                callback = BodyElement(merchantId, headers, extras)
            )
        }
    }
}
