package payment.xml

import org.w3c.dom.Element
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

/** Reads values out of the payment backend's XML replies. */
object XmlValues {

    /**
     * The text of the first element named [name] anywhere in [xml]. A missing element gives null
     * when [optional], and throws IllegalArgumentException otherwise.
     */
    @JvmStatic
    fun value(xml: String, name: String, optional: Boolean): String? {
        val node = parse(xml).getElementsByTagName(name).item(0)
        if (node == null) {
            require(optional) { "missing element $name" }
            return null
        }
        return node.textContent
    }

    /**
     * The attributes and the leaf child elements (name to text) of the first element named
     * [name] in [xml]; empty when there is no such element.
     */
    @JvmStatic
    fun attributes(name: String, xml: String): Map<String, String> {
        val element = parse(xml).getElementsByTagName(name).item(0) as? Element ?: return emptyMap()
        val result = LinkedHashMap<String, String>()
        val attributes = element.attributes
        for (i in 0 until attributes.length) {
            val attribute = attributes.item(i)
            result[attribute.nodeName] = attribute.nodeValue
        }
        val children = element.childNodes
        for (i in 0 until children.length) {
            val child = children.item(i) as? Element ?: continue
            if (child.getElementsByTagName("*").length == 0) result[child.tagName] = child.textContent
        }
        return result
    }

    private fun parse(xml: String) =
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(xml)))
}
