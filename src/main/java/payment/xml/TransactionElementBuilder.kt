/*
 * Writes a transaction element with refno as its only attribute for a CancelServiceRequest, and
 * nests the request element that RequestWrapperBuilder writes.
 */
package payment.xml

import ch.mnc.zvv.oneapp.business.CommonUtils
import payment.cancel.CancelServiceRequest

class TransactionElementBuilder(
    val refData: CancelServiceRequest,
    val properties: Map<String, Any?>
) : (XmlBuilder) -> Unit {

    override fun invoke(builder: XmlBuilder) = builder.appendElement(
        "transaction", CommonUtils.singletonMap("refno", refData.refno),
        callback = RequestWrapperBuilder(refData, properties)
    )
}
