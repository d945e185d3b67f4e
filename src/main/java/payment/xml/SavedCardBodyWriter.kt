/*
 * Writes a body element that carries the merchantId of the PaymentDetails and delegates its
 * content to a TransactionWriter, passing every constructor value on unchanged. The three A_2
 * references are handed over as the same objects, so anything written into them during the write
 * is visible to code that holds those references.
 */
package payment.xml

import app.payment3.PaymentDetails
import app.payment3.RequestSettings
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.CommonUtils
import functions.Callback
import kotlin.jvm.internal.Ref.ObjectRef as A_2
import kotlin.jvm.internal.Lambda
import transaction.TransactionInfo

class SavedCardBodyWriter(
    private val context: PaymentDetails,
    private val paymentMethod: SavedPaymentMethod,
    private val selectedRef: A_2<*>,
    private val otherRef: A_2<*>,
    private val fields: Map<String, String>,
    private val transactionInfo: TransactionInfo,
    private val language: String,
    private val settings: RequestSettings,
    private val cardRef: A_2<*>
) : Lambda<Any?>(1), Callback {

    /**
     * The parent must be an XmlBuilder or the cast throws. Unit is returned once the element has
     * been appended.
     */
    override fun invoke(parent: Any?): Any {
        XmlBuilder.appendElement(
            parent as XmlBuilder,
            "body",
            CommonUtils.singletonMap("merchantId", context.merchantId),
            null,
            TransactionWriter(
                context,
                paymentMethod,
                selectedRef,
                otherRef,
                fields,
                transactionInfo,
                language,
                settings,
                cardRef
            ),
            12
        )
        return Unit
    }
}
