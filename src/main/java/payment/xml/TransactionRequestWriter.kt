/*
 * Writes a "request" element whose contents come from TransactionElementBuilder, with every
 * constructor argument forwarded unchanged. The amount, currency and expiry arrive as Kotlin
 * Ref.ObjectRef holders rather than as plain values, so the builder reads whatever they hold at
 * the moment the XML is built, not when this writer is created.
 */
package payment.xml

import app.payment3.PaymentDetails
import app.payment3.RequestSettings
import app.transaction.TransactionInfo
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import kotlin.jvm.internal.Ref.ObjectRef as A_2

class TransactionRequestWriter(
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
            "request",
            callback = TransactionElementBuilder(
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
