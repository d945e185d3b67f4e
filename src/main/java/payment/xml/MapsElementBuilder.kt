/*
 * Appends both maps through addAllParameters, first firstMap's entries and then secondMap's;
 * values may be null.
 */
package payment.xml

import payment.xml.addAllParameters

class MapsElementBuilder(private val firstMap: Map<String, String?>, private val secondMap: Map<String, String?>) : (XmlElement) -> Unit {
    override fun invoke(element: XmlElement) {
        element.addAllParameters(this.firstMap)
        element.addAllParameters(this.secondMap)
    }
}
