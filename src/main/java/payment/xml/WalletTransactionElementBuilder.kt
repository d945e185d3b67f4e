package payment.xml

import app.payment3.PaymentDetails
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.singletonMap

/**
 * The transaction element of a wallet transaction: its refno attribute comes from the payment,
 * and the request inside it carries the wallet payload.
 */
class WalletTransactionElementBuilder(
    private val payment: PaymentDetails,
    private val methodType: PaymentMethodType,
    private val payloadData: String,
    private val parameters: Map<String, String>
) : (XmlBuilder) -> Unit {
    override fun invoke(builder: XmlBuilder) = builder.appendElement(
        "transaction",
        singletonMap("refno", payment.refno),
        callback = PaymentRequestBuilder(payment, methodType, payloadData, parameters)
    )
}
