/*
 * Writes pmethod, then cardno and aliasCC only when each is non-null, as children of the element
 * the caller opened.
 */
package payment.xml

class PaymentMethodRequestBuilder(
    val methodName: String,
    val cardNumber: String?,
    val aliasCc: String?
) : (XmlBuilder) -> Unit {

    override fun invoke(builder: XmlBuilder) {
        builder.apply {
            appendText("pmethod", methodName)
            cardNumber?.let { appendText("cardno", it) }
            aliasCc?.let { appendText("aliasCC", it) }
        }
    }
}
