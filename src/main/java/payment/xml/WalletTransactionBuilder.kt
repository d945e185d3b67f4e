/*
 * Top of the wallet chain: writes walletTransaction, then a request element inside it via
 * PaymentRequestBuilder, whose content PaymentMethodDataBuilder fills with refno, the wallet data
 * and the extra fields.
 */
package payment.xml

import app.payment3.PaymentDetails
import ch.datatrans.payment.paymentmethods.PaymentMethodType

class WalletTransactionBuilder(
    val transaction: PaymentDetails,
    val methodType: PaymentMethodType,
    val payloadData: String,
    val extraFields: Map<String, Any?>
) : (XmlBuilder) -> Unit {

    override fun invoke(builder: XmlBuilder) = builder.appendElement(
        "walletTransaction", callback = PaymentRequestBuilder(
            transaction, methodType, payloadData, extraFields
        )
    )
}
