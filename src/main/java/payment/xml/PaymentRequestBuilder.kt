/*
 * Opens a request element with no attributes and lets PaymentMethodDataBuilder write refno, the
 * wallet data, the reference numbers and the extra fields inside it.
 */
package payment.xml

import app.payment3.PaymentDetails
import ch.datatrans.payment.paymentmethods.PaymentMethodType

class PaymentRequestBuilder(
    val transaction: PaymentDetails,
    val methodType: PaymentMethodType,
    val payloadData: String,
    val extraFields: Map<String, Any?>
) : (XmlBuilder) -> Unit {

    override fun invoke(builder: XmlBuilder) = builder.appendElement(
        "request", callback = PaymentMethodDataBuilder(
            transaction, methodType, payloadData, extraFields
        )
    )
}
