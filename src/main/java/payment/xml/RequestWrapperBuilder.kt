/*
 * Wraps the output of ReferenceDetailsBuilder for a CancelServiceRequest in a request element that
 * has no attributes.
 */
package payment.xml

import payment.cancel.CancelServiceRequest

class RequestWrapperBuilder(
    val refData: CancelServiceRequest,
    val properties: Map<String, Any?>
) : (XmlBuilder) -> Unit {

    override fun invoke(builder: XmlBuilder) = builder.appendElement(
        "request",
        callback = ReferenceDetailsBuilder(refData, properties)
    )
}
