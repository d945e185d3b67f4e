/*
 * Builds the root dccService element with version 1 and delegates its body to
 * DccServiceBodyBuilder. DccCardAliasCall hands it to buildXML as its request.
 */
package payment.xml

class DccServiceXmlBuilder(
    private val merchantId: String,
    private val paymentMethodType: String,
    private val amount: String?,
    private val currency: String?
) : (XmlElement) -> Unit {
    override fun invoke(element: XmlElement) {
        element.appendElement(
            "dccService", mapOf("version" to 1),
            callback = DccServiceBodyBuilder(this.merchantId, this.paymentMethodType, this.amount, this.currency)
        )
    }
}
