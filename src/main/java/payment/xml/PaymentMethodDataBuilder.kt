/*
 * Fills the request element of a wallet transaction: refno first, then the wallet data for Google
 * Pay or Samsung Pay, then the reference numbers and the extra fields.
 */
package payment.xml

import app.util.AppHelpers
import app.payment3.PaymentDetails
import ch.datatrans.payment.paymentmethods.PaymentMethodType

class PaymentMethodDataBuilder(
    val transaction: PaymentDetails,
    val methodType: PaymentMethodType,
    val payloadData: String,
    val extraFields: Map<String, Any?>
) : (XmlBuilder) -> Unit {

    override fun invoke(builder: XmlBuilder) {
        builder.apply {

            appendText("refno", transaction.refno)

            when (methodType) {
                PaymentMethodType.GOOGLE_PAY -> {
                    // encode = false keeps the CDATA markers raw, because escaping would turn the
                    // angle brackets into entities.
                    appendText("googlePayData", "<![CDATA[$payloadData]]>", encode = false)
                    // appendElement is used here because amount is not a String and must be
                    // converted with toString first.
                    appendElement("amount", text = transaction.amount.toString())
                    appendText("currency", transaction.currencyCode)
                }
                // Samsung Pay data is escaped as ordinary text, and no amount or currency is
                // written for it; any other type adds nothing between refno and the reference
                // numbers.
                PaymentMethodType.SAMSUNG_PAY -> appendText("samsungPayData", payloadData)
                else -> Unit
            }

            addRefNumbers(transaction.refno2, transaction.refno3)
            addAllParameters(extraFields)
        }
    }
}
