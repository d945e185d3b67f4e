/*
 * Fills a "request" element through CardElementBuilder, which receives the card, the alias and
 * both maps.
 */
package payment.xml

import ch.datatrans.payment.paymentmethods.Card

class AliasRequestWriter(
    private val card: Card,
    private val alias: String,
    private val params: Map<*, *>,
    private val merchantProperties: Map<*, *>,
) : (XmlBuilder) -> Unit {
    override operator fun invoke(xml: XmlBuilder) {
        // Both maps are cast unchecked to String-to-String, so a key or value of another type
        // fails only when the builder reads it.
        xml.appendElement(
            "request",
            callback = CardElementBuilder(
                card,
                alias,
                @Suppress("UNCHECKED_CAST") (this.params as Map<String, String>),
                @Suppress("UNCHECKED_CAST") (this.merchantProperties as Map<String, String>),
            ),
        )
    }
}
