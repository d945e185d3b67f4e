/*
 * Adds a transaction element whose refno attribute is the payment details' refno, then nests
 * RequestElementBuilder2 inside it. The result is transaction, then request, then the INIT fields.
 * The same details supply refno2 and refno3 further down, in InitRequestBuilder.
 */
package payment.xml

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.singletonMap
import app.payment3.AuthorizeRequest
import app.payment3.PaymentDetails

class TransactionElementBuilder2(
    private val request: AuthorizeRequest,
    private val amount: PaymentDetails,
    private val paymentMethodType: PaymentMethodType,
    private val aliasCard: String?,
    private val extraParams: Map<String, String>
 ) : (XmlElement) -> Unit {
     override fun invoke(element: XmlElement) {
        element.appendElement(
            "transaction",
            singletonMap("refno", this.amount.refno),
            callback = RequestElementBuilder2(this.request, amount, this.paymentMethodType, aliasCard, extraParams)
        )
    }
}
