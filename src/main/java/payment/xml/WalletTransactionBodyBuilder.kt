/*
 * Adds a body element whose merchantId attribute is taken from the payment details.
 * WalletTransactionElementBuilder fills it with the details, payment method, transaction reference
 * and parameters. This is the layer under WalletTransactionServiceXmlBuilder.
 */
package payment.xml

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.singletonMap
import app.payment3.PaymentDetails

class WalletTransactionBodyBuilder(
    private val amountRequest: PaymentDetails,
    private val paymentMethodType: PaymentMethodType,
    private val transactionRef: String,
    private val parameters: Map<String, String>
) : (XmlElement) -> Unit {
    override fun invoke(element: XmlElement) {
        element.appendElement(
            "body",
            singletonMap("merchantId", this.amountRequest.merchantId),
            callback = WalletTransactionElementBuilder(
                amountRequest,
                paymentMethodType,
                transactionRef,
                parameters
            )
        )
    }
}
