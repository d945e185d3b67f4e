/*
 * Writes an authorizationService element, version 5, for a payment with a saved method, and hands
 * all nine constructor values unchanged to SavedCardBodyWriter, which writes the element's
 * content.
 */
package payment.xml

import app.payment3.PaymentDetails
import app.payment3.RequestSettings
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import session.TransactionInfo

class AuthorizationServiceBuilder(
    val request: PaymentDetails,
    val savedMethod: SavedPaymentMethod,
    val outerRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
    val innerRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
    val properties: Map<String, Any?>,
    val sessionData: TransactionInfo,
    val aliasValue: String,
    val paymentInfo: RequestSettings,
    val callback: kotlin.jvm.internal.Ref.ObjectRef<*>
) : (XmlBuilder) -> Unit {

    /**
     * The three Ref objects are passed as the same instances, so a value the writer sets in one is
     * seen by any caller holding that Ref.
     */
    override fun invoke(builder: XmlBuilder) = builder.appendElement(
        "authorizationService", mapOf("version" to 5),
        callback = SavedCardBodyWriter(
            request, savedMethod, outerRef, innerRef,
            properties, sessionData, aliasValue, paymentInfo, callback
        )
    )
}
