package payment.xml

/**
 * Represents an element for parameters.
 *
 * @property parameters The parameters.
 * @constructor Create a new ParameterElements.
 */
internal class ParameterElements(
    private val parameters: Map<String, String?>,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        with(p1 as XmlBuilder) {
            // Emits one parameter element per entry, named by its key, in map iteration order; an
            // empty map emits nothing.
            for ((k, v) in parameters) {
                appendElement("parameter", mapOf("name" to k), v.orEmpty())
            }
        }
    }
}
