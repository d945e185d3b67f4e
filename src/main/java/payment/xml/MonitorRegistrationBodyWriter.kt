/*
 * Writes the body of a monitor registration request: merchant id, a fixed CHF currency, the
 * transaction id, then the base parameters and the merchant parameters, in that order.
 */
package payment.xml

import payment.xml.addAllParameters
import payment.xml.addMerchantParameters
import app.payment3.AliasRequestData

class MonitorRegistrationBodyWriter(
    private val request: AliasRequestData,
    private val transactionId: String,
    private val params: Map<*, *>,
    private val merchantProperties: Map<*, *>,
) : (XmlBuilder) -> Unit {
    override operator fun invoke(xml: XmlBuilder) {
        xml.appendText("merchantId", request.merchantId)
        xml.appendText("currency", "CHF")
        xml.appendText("transactionId", transactionId)
        xml.addAllParameters(this.params)
        xml.addMerchantParameters(this.merchantProperties)
    }
}
