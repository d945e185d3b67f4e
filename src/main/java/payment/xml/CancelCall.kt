/*
 * Cancels a transaction by posting an XML document built from the cancel request and the gateway's
 * base parameters to the processor endpoint as application/xml. Backend error fields in the reply
 * raise a BackendException; otherwise the responseCode text is returned as Any.
 */
package payment.xml

import ch.datatrans.payment.exception.BackendException
import payment.cancel.CancelServiceRequest
import payment.xml.buildXML

/**
 * Sends a cancel request to the payment backend and returns its response code.
 */
internal class CancelCall(
    private val gateway: PaymentGateway,
    private val cancelServiceRequest: CancelServiceRequest
): () -> Any {

    override operator fun invoke(): Any {
        val response = gateway.postXml(
            gateway.urls.buildUrl("XML_processor.jsp"),
            buildXML(PaymentServiceXmlBuilder(cancelServiceRequest, gateway.baseParams())),
            "application/xml"
        )
        try {
            val backendErrorCode = XmlValues.value(response, "errorCode", true)
            val backendAcqErrorCode = XmlValues.value(response, "acqErrorCode", true)
            val backendErrorMessage = XmlValues.value(response, "errorMessage", true)
            val backendErrorDetail = XmlValues.value(response, "errorDetail", true)
            val uppTransactionId = XmlValues.value(response, "uppTransactionId", true)

            // The presence of errorCode, errorMessage or errorDetail marks the reply as failed,
            // and only then is acqErrorCode added to the properties map.
            if (backendErrorCode != null || backendErrorMessage != null || backendErrorDetail != null) {
                val errorCode = backendErrorCode?.toInt() ?: -1
                val props = mutableMapOf<String, String>()
                if (backendAcqErrorCode != null)
                    props["acqErrorCode"] = backendAcqErrorCode

                throw BackendException(
                    backendErrorMessage,
                    backendErrorDetail,
                    errorCode,
                    uppTransactionId,
                    props
                )
            }
            // A null responseCode makes the !! throw, so it is reported below as a parse failure
            // and never returned.
            return XmlValues.value(response, "responseCode", true)!!
        } catch (backendEx: BackendException) {
            throw backendEx
        } catch (runtimeEx: PaymentRuntimeException) {
            throw runtimeEx
        } catch (ex: Exception) {
            // Any other exception, including a non-numeric errorCode at the toInt call, is wrapped
            // with the original kept as its cause.
            throw PaymentRuntimeException("The status response cannot be parsed.", ex)
        }
    }
}
