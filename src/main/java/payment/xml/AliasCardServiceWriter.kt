/*
 * Writes an aliasCCService element with version 1 into the XmlBuilder passed as parent, and hands
 * its content to a MerchantBodyWriter, which receives the alias as its merchantId together with
 * the card, reference and both field maps.
 */
package payment.xml

import ch.datatrans.payment.paymentmethods.Card
import functions.Callback
import kotlin.jvm.internal.Lambda

class AliasCardServiceWriter(
    private val alias: String,
    private val card: Card,
    private val reference: String,
    private val requestFields: LinkedHashMap<String, String>,
    private val responseFields: Map<String, Any?>
) : Lambda<Any?>(1), Callback {

    override fun invoke(parent: Any?): Any {
        XmlBuilder.appendElement(
            parent as XmlBuilder,
            "aliasCCService",
            mapOf("version" to 1),
            null,
            MerchantBodyWriter(alias, card, reference, requestFields, responseFields),
            12
        )
        return Unit
    }
}
