/*
 * Checks whether an alias registration has finished by posting an XML document built from the
 * alias request, transaction id, base parameters and merchant properties to a
 * registration-monitoring endpoint under the API URL. Error fields in the reply raise a
 * BackendException. After that the status must equal CONFIRMED before the alias is returned in an
 * AliasResult.
 */
package payment.xml

import app.payment3.AliasRequestData
import ch.datatrans.payment.exception.BackendException
import payment.result.AliasResult
import payment.xml.buildXML
import java.net.URL

/**
 * Sends an HTTP request to the payment backend to monitor the registration.
 *
 * @property gateway The payment gateway.
 * @property aliasRequest The alias request data.
 * @property transactionId The transaction ID.
 * @property merchantProperties The merchant properties.
 * @constructor Create a new MonitorRegistrationCall.
 */
internal class MonitorRegistrationCall(
    private val gateway: PaymentGateway,
    private val aliasRequest: AliasRequestData,
    private val transactionId: String,
    private val merchantProperties: Map<String, String?>
) : () -> Any {

    override fun invoke(): Any {
        // The parts are joined by plain concatenation, so the API URL must end with a slash for
        // the path to attach correctly.
        val url = gateway.urls.apiUrl() + "upp/services/v1/twintRegistration/monitorRegistration"
        val response = gateway.postXml(
            URL(url),
            buildXML(
                MonitorRegistrationXmlWriter(
                    aliasRequest, transactionId, gateway.baseParams(), merchantProperties
                )
            ),
            "application/xml"
        )
        try {
            val backendErrorCode = XmlValues.value(response, "errorCode", true)
            val backendAcqErrorCode = XmlValues.value(response, "acqErrorCode", true)
            val backendErrorMessage = XmlValues.value(response, "errorMessage", true)
            val backendErrorDetail = XmlValues.value(response, "errorDetail", true)
            val uppTransactionId = XmlValues.value(response, "uppTransactionId", true)

            if (backendErrorCode != null || backendErrorMessage != null || backendErrorDetail != null) {
                val errorCode = backendErrorCode?.toInt() ?: -1
                val details = mutableMapOf<String, String>()

                backendAcqErrorCode?.let {
                    details["acqErrorCode"] = it
                }

                throw BackendException(
                    backendErrorMessage,
                    backendErrorDetail,
                    errorCode,
                    uppTransactionId,
                    details
                )
            }

            val status = XmlValues.value(response, "status", false)
            // Because this is a string comparison, a missing status (null) also fails; for
            // example, status PENDING gives "Registration has not been completed (status:
            // PENDING)".
            if (status != "CONFIRMED") {
                throw PaymentException("Registration has not been completed (status: $status)")
            }
            // This line is reached only after confirmation, but a null alias still makes the !!
            // throw and is wrapped as a parse failure.
            val alias = XmlValues.value(response, "alias", false)!!
            return AliasResult(alias)
        } catch (ex: BackendException) {
            throw ex
        } catch (ex: PaymentRuntimeException) {
            throw ex
        } catch (ex: Exception) {
            throw PaymentRuntimeException("The status response cannot be parsed.", ex)
        }
    }
}
