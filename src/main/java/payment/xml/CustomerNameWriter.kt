/*
 * Writes the customer name as a single uppCustomerName text element.
 */
package payment.xml

class CustomerNameWriter(
    private val customerName: String,
) : (XmlBuilder) -> Unit {
    override operator fun invoke(xml: XmlBuilder) {
        xml.appendText("uppCustomerName", customerName)
    }
}
