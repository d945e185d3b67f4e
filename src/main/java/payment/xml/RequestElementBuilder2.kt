/*
 * Adds a request element with no attributes and lets InitRequestBuilder write its children. It
 * sits between TransactionElementBuilder2 and InitRequestBuilder and passes all five constructor
 * values through unchanged.
 */
package payment.xml

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import app.payment3.AuthorizeRequest
import app.payment3.PaymentDetails

class RequestElementBuilder2(
    private val request: AuthorizeRequest,
    private val amount: PaymentDetails,
    private val paymentMethodType: PaymentMethodType,
    private val aliasCard: String?,
    private val extraParams: Map<String, String>
) : (XmlElement) -> Unit {
    override fun invoke(element: XmlElement) {
        element.appendElement(
            "request",
            callback = InitRequestBuilder(this.request, this.amount, this.paymentMethodType, this.aliasCard, this.extraParams)
        )
    }
}
