/*
 * Writes the start-registration fields: merchant id, a fixed CHF currency, refno, then the further
 * reference numbers, the base parameters and the merchant parameters.
 */
package payment.xml

import payment.xml.addAllParameters
import payment.xml.addMerchantParameters
import payment.xml.addRefNumbers
import app.payment3.AliasRequestData

class StartRegistrationParamsWriter(
    private val request: AliasRequestData,
    private val extraParams: Map<*, *>,
    private val customParams: Map<*, *>,
) : (XmlBuilder) -> Unit {
    override operator fun invoke(xml: XmlBuilder) {
        xml.appendText("merchantId", request.merchantId)
        xml.appendText("currency", "CHF")
        xml.appendText("refno", request.refno)
        // refno2 and refno3 are handed to addRefNumbers, which decides how they appear.
        xml.addRefNumbers(request.refno2, request.refno3)
        xml.addAllParameters(this.extraParams)
        xml.addMerchantParameters(this.customParams)
    }
}
