/*
 * Writes a body element whose single merchantId attribute comes from the constructor. The
 * element's content is delegated to an AliasWriter, which is given the card, reference and both
 * field maps.
 */
package payment.xml

import ch.datatrans.payment.paymentmethods.Card
import ch.mnc.zvv.oneapp.business.CommonUtils
import functions.Callback
import kotlin.jvm.internal.Lambda

class MerchantBodyWriter(
    private val merchantId: String,
    private val card: Card,
    private val reference: String,
    private val requestFields: Map<String, String>,
    private val responseFields: Map<String, Any?>
) : Lambda<Any?>(1), Callback {

    override fun invoke(parent: Any?): Any {
        XmlBuilder.appendElement(
            parent as XmlBuilder,
            "body",
            CommonUtils.singletonMap("merchantId", merchantId),
            null,
            AliasWriter(card, reference, requestFields, responseFields),
            12
        )
        return Unit
    }
}
