/*
 * Builds the root walletTransactionService element with version 3 and delegates its body to
 * WalletTransactionBodyBuilder. The version is passed as the number 3, as the dccService root
 * does, while paymentService passes a string.
 */
package payment.xml

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import app.payment3.PaymentDetails

class WalletTransactionServiceXmlBuilder(
    private val amount: PaymentDetails,
    private val paymentMethodType: PaymentMethodType,
    private val transactionRef: String,
    private val parameters: LinkedHashMap<String, String>
) : (XmlElement) -> Unit {
    override fun invoke(element: XmlElement): Unit {
        val attributes = mapOf(Pair("version", 3))
        element.appendElement(
            "walletTransactionService",
            attributes,
            callback = WalletTransactionBodyBuilder(this.amount, this.paymentMethodType, this.transactionRef, this.parameters)
        )
    }
}
