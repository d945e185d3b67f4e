/*
 * Fills a request element for an INIT call. It first writes sub_pmethod, amount, currency, the
 * payment method identifier and the request type. Then it writes the optional alias, the extra
 * parameters, the request's merchant parameters and the refno2 and refno3 reference numbers. The
 * children come out in this fixed order.
 */
package payment.xml

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import app.payment3.AuthorizeRequest
import app.payment3.PaymentDetails
import payment.xml.addAllParameters
import payment.xml.addMerchantParameters
import payment.xml.addRefNumbers

class InitRequestBuilder(
    private val request: AuthorizeRequest,
    private val amount: PaymentDetails,
    private val paymentMethodType: PaymentMethodType,
    private val aliasCard: String?,
    private val extraParams: Map<String, String>
) : (XmlElement) -> Unit {
    override fun invoke(element: XmlElement) {
        element.appendText("sub_pmethod", "INIT")
        element.appendElement("amount", null, this.amount.amount.toString())
        element.appendText("currency", this.amount.currencyCode)
        element.appendText("pmethod", this.paymentMethodType.identifier)
        element.appendText("reqtype", this.request.requestType.code)
        // aliasCC is written only when an alias is given. Copying the property to a local value
        // lets the null check smart-cast it.
        val currentAlias = this.aliasCard
        if (currentAlias != null) {
            element.appendText("aliasCC", currentAlias)
        }
        element.addAllParameters(this.extraParams)
        element.addMerchantParameters(this.request.parameters)
        element.addRefNumbers(amount.refno2, amount.refno3)
    }
}
