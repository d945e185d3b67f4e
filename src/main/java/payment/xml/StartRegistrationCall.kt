/*
 * Starts a registration by posting XML to the startRegistration path under the gateway's API URL
 * and turns the reply into a RegistrationResult. The body is a StartRegistrationRequest built from
 * the request data, the client's base parameters and the merchant properties. A reply with any
 * error field becomes a BackendException; otherwise its transactionId and token are returned.
 */
package payment.xml

import app.payment3.AliasRequestData
import ch.datatrans.payment.exception.BackendException
import payment.result.RegistrationResult
import payment.xml.buildXML
import java.net.URL
import java.util.LinkedHashMap

class StartRegistrationCall(
    private val client: PaymentGateway,
    private val request: AliasRequestData,
    private val merchantProperties: LinkedHashMap<*, *>,
) : () -> RegistrationResult {
    override operator fun invoke(): RegistrationResult {
        // The path is joined to apiUrl() by plain string concatenation, so the base URL must end
        // with a slash.
        val endpoint = URL("${client.urls.apiUrl()}upp/services/v1/melrivelRegistration/startRegistration")
        val params = client.baseParameters()
        val requestBody = buildXML(
            StartRegistrationXmlWriter(request, params, this@StartRegistrationCall.merchantProperties),
        )
        // This call is sent as application/xml, while the authorize and wallet calls use text/xml.
        val responseXml = client.sendRequest(
            endpoint,
            requestBody,
            "application/xml",
        )
        try {
            val errorCode = XmlValues.value(responseXml, "errorCode", true)
            val acqErrorCode = XmlValues.value(responseXml, "acqErrorCode", true)
            val errorMessage = XmlValues.value(responseXml, "errorMessage", true)
            val errorDetail = XmlValues.value(responseXml, "errorDetail", true)
            val transactionId = XmlValues.value(responseXml, "uppTransactionId", true)
            // Any error field in the response marks the request as failed.
            if (errorCode != null || errorMessage != null || errorDetail != null) {
                throw BackendException(
                    errorMessage,
                    errorDetail,
                    errorCode?.toInt() ?: -1,
                    transactionId,
                    LinkedHashMap<String, String>().apply {
                        if (acqErrorCode != null) {
                            this["acqErrorCode"] = acqErrorCode
                        }
                    },
                )
            } else {
                val registrationTransactionId = XmlValues.value(responseXml, "transactionId", false)
                val token = XmlValues.value(responseXml, "token", false)
                // A missing transactionId or token fails its !! check, and the generic catch
                // reports this as an unparseable response. The third argument is always null here.
                return RegistrationResult(
                    registrationTransactionId!!,
                    token!!,
                    null,
                )
            }
        } catch (e: BackendException) {
            throw e
        } catch (e: PaymentRuntimeException) {
            throw e
        } catch (e: Exception) {
            throw PaymentRuntimeException("The status response cannot be parsed.", e)
        }
    }
}
