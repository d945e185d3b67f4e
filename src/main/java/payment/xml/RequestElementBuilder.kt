/*
 * Wraps the pmethod, cardno and aliasCC children from PaymentMethodRequestBuilder in a request
 * element with no attributes.
 */
package payment.xml

class RequestElementBuilder(
    val methodName: String,
    val cardNumber: String?,
    val aliasCc: String?
) : (XmlBuilder) -> Unit {

    override fun invoke(builder: XmlBuilder) = builder.appendElement("request",
        callback = PaymentMethodRequestBuilder(methodName, cardNumber, aliasCc))
}
