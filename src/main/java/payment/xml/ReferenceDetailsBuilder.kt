/*
 * Writes the request content for a CancelServiceRequest: the optional refno2 and refno3, then
 * amount, currency, uppTransactionId, reqtype and the extra properties.
 */
package payment.xml

import app.util.AppHelpers
import payment.cancel.CancelServiceRequest

class ReferenceDetailsBuilder(
    val refData: CancelServiceRequest,
    val properties: Map<String, Any?>
) : (XmlBuilder) -> Unit {

    override fun invoke(builder: XmlBuilder) {
        builder.apply {

            refData.refno2?.let { appendText("refno2", it) }
            refData.refno3?.let { appendText("refno3", it) }

            // amount is converted with toString and then escaped like any other text.
            appendElement("amount", text = refData.amount.toString())
            appendText("currency", refData.currency)
            appendText("uppTransactionId", refData.uppTransactionId)
            // reqtype is always DOA for every request built here.
            appendText("reqtype", "DOA")

            addAllParameters(builder, properties)
        }
    }
}
