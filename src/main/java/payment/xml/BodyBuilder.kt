/*
 * Writes the body element of an authorization request, with the transaction's merchantId as its
 * only attribute, and nests the transaction element that TransactionBodyBuilder writes.
 */
package payment.xml

import app.payment3.AuthorizeRequest
import app.payment3.PaymentDetails
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.CommonUtils

class BodyBuilder(
    val context: AuthorizeRequest,
    val transaction: PaymentDetails,
    val methodType: PaymentMethodType,
    val payload: Any?,
    val properties: Map<String, Any?>
) : (XmlBuilder) -> Unit {

    /**
     * Attribute values go through XmlBuilder's HTML escaping, so special characters in merchantId
     * are written as entities.
     */
    override fun invoke(builder: XmlBuilder) = builder.appendElement(
        "body", CommonUtils.singletonMap("merchantId", transaction.merchantId),
        callback = TransactionBodyBuilder(context, transaction, methodType, payload, properties)
    )
}
