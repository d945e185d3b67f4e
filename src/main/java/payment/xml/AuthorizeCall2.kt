/*
 * Sends an authorization to the gateway's XML_authorize.jsp service and turns the XML reply into
 * an AuthorizeResult or an exception. The body nests AuthorizationXmlWriter,
 * AuthorizationBodyWriter and TransactionElementBuilder2 under buildXML, together with the
 * client's base parameters. The reply is checked for error fields first, and the transaction id
 * and two-factor flag are read only when no error field is present.
 */
package payment.xml

import app.payment3.AuthorizeRequest
import app.payment3.PaymentDetails
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import result.AuthorizeResult
import payment.xml.buildXML
import java.util.LinkedHashMap

class AuthorizeCall2(
    private val client: PaymentGateway,
    private val payment: PaymentDetails,
    private val paymentMethod: PaymentMethodType,
    private val options: AuthorizeRequest,
    private val reference: String,
) : () -> AuthorizeResult {
    override operator fun invoke(): AuthorizeResult {
        val endpoint = client.urls.serviceUrl("XML_authorize.jsp")
        val params = client.baseParameters()
        val requestBody = buildXML(AuthorizationXmlWriter(options, payment, paymentMethod, reference, params))
        val responseXml = client.sendRequest(endpoint, requestBody, "text/xml")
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
                // parseBoolean returns false for null or any text other than "true" (ignoring
                // case), so an absent flag yields false.
                val requires2FAConfirmation = java.lang.Boolean.parseBoolean(
                    XmlValues.value(responseXml, "requires2FAConfirmation", true),
                )
                val uppTransactionId = XmlValues.value(responseXml, "uppTransactionId", false)!!
                return AuthorizeResult(uppTransactionId, requires2FAConfirmation)
            }
        } catch (e: BackendException) {
            // Both exception types are rethrown as they are so the generic catch below does not
            // wrap them a second time.
            throw e
        } catch (e: PaymentRuntimeException) {
            throw e
        } catch (e: Exception) {
            throw PaymentRuntimeException("The status response cannot be parsed.", e)
        }
    }
}
