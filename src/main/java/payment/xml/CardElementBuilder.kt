/*
 * Writes the card number, expiry month, expiry year and the iSign value as text children of the
 * given element, then appends firstMap through addAllParameters and secondMap through
 * addMerchantParameters, always in that order.
 */
package payment.xml

import ch.datatrans.payment.paymentmethods.Card
import payment.xml.addAllParameters
import payment.xml.addMerchantParameters

class CardElementBuilder(
    private val card: Card,
    private val iSign: String,
    private val firstMap: Map<String, String>,
    private val secondMap: Map<String, String>
) : (XmlElement) -> Unit {
    override fun invoke(element: XmlElement) {
        element.appendText("cardno", card.number)
        element.appendText("expm", card.expiryDate.formattedMonth)
        element.appendText("expy", card.expiryDate.formattedYear)
        element.appendText("iSign", this.iSign)
        element.addAllParameters(this.firstMap)
        element.addMerchantParameters(this.secondMap)
    }
}
