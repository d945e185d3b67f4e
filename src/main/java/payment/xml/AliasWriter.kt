/*
 * Opens an "alias" element and fills it through AliasRequestWriter, so the output nests a request
 * element inside alias, with the card, alias and maps passed on unchanged.
 */
package payment.xml

import ch.datatrans.payment.paymentmethods.Card

class AliasWriter(
    private val card: Card,
    private val alias: String,
    private val params: Map<*, *>,
    private val merchantProperties: Map<*, *>,
) : (XmlBuilder) -> Unit {
    override operator fun invoke(xml: XmlBuilder) {
        xml.appendElement(
            "alias",
            callback = AliasRequestWriter(
                card,
                alias,
                this.params,
                this.merchantProperties,
            ),
        )
    }
}
