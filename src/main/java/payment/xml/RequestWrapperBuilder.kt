package payment.xml

import payment.cancel.CancelServiceRequest as TransactionReference

class RequestWrapperBuilder(
    val refData: TransactionReference,
    val properties: Map<String, Any?>
) : (XmlBuilder) -> Unit {

    /**
     * A plain request element that holds the reference details as children.
     */
    override fun invoke(builder: XmlBuilder) = builder.appendElement(
        "request",
        callback = ReferenceDetailsBuilder(refData, properties)
    )
}
