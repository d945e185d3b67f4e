/*
 * Writes a "transaction" element that carries the payment's refno as an attribute and nests a
 * request element inside it through TransactionRequestWriter. Its nine arguments are the same set
 * that TransactionRequestWriter takes, and they pass through in the same order, so adding a field
 * means extending both constructors and TransactionElementBuilder.
 */
package payment.xml

import app.payment3.PaymentDetails
import app.payment3.RequestSettings
import app.transaction.TransactionInfo
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.singletonMap
import kotlin.jvm.internal.Ref.ObjectRef as A_2

class TransactionWriter(
    private val payment: PaymentDetails,
    private val method: SavedPaymentMethod,
    private val amountRef: A_2<*>,
    private val currencyRef: A_2<*>,
    private val params: Map<*, *>,
    private val merchantProperties: TransactionInfo,
    private val walletToken: String,
    private val options: RequestSettings,
    private val expiryRef: A_2<*>,
) : (XmlBuilder) -> Unit {
    override operator fun invoke(xml: XmlBuilder) {
        xml.appendElement(
            "transaction",
            attributes = singletonMap("refno", payment.refno),
            callback = TransactionRequestWriter(
                payment,
                method,
                amountRef,
                currencyRef,
                params,
                merchantProperties,
                walletToken,
                options,
                expiryRef,
            ),
        )
    }
}
