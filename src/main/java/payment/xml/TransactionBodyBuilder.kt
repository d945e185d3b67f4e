/*
 * Writes the transaction element of an authorization, with refno as its single attribute, inside
 * body, and wraps the request element that RequestBodyBuilder writes.
 */
package payment.xml

import app.payment3.AuthorizeRequest
import app.payment3.PaymentDetails
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.CommonUtils

class TransactionBodyBuilder(
    val context: AuthorizeRequest,
    val transaction: PaymentDetails,
    val methodType: PaymentMethodType,
    val payload: Any?,
    val properties: Map<String, Any?>
) : (XmlBuilder) -> Unit {

    /**
     * refno is escaped like every attribute value.
     */
    override fun invoke(builder: XmlBuilder) = builder.appendElement("transaction",
        CommonUtils.singletonMap("refno", transaction.refno),
        callback = RequestBodyBuilder(context, transaction, methodType, payload, properties))
}
