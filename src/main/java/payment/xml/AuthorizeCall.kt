/*
 * Authorizes a payment by posting an XML document built from the options, payment details, method,
 * extra data and the gateway's base parameters to the authorize endpoint. The reply is scanned for
 * error fields first: any of them raises a BackendException, otherwise the transaction id and
 * redirect URL form the AuthorizeResult.
 */
package payment.xml

import app.payment3.PaymentDetails
import app.payment3.AuthorizeRequest
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import payment.result.AuthorizeResult
import payment.xml.buildXML

/**
 * Sends an HTTP request to the payment backend.
 *
 * @property gateway The payment gateway.
 * @property payment The payment details.
 * @property paymentMethod The payment method.
 * @property options The authorization options.
 * @property extraData The extra data.
 * @constructor Create a new AuthorizeCall.
 */
internal class AuthorizeCall(
    private val gateway: PaymentGateway,
    private val payment: PaymentDetails,
    private val paymentMethod: PaymentMethodType,
    private val options: AuthorizeRequest,
    private val extraData: Any?
) : () -> AuthorizeResult {

    override fun invoke(): AuthorizeResult {
        // The POST runs before the try block, so transport failures reach the caller unwrapped
        // rather than as parse errors.
        val response = gateway.postXml(
            gateway.urls.buildUrl("XML_authorize.jsp"),
            buildXML(AuthorizationBuilder(options, payment, paymentMethod, extraData, gateway.baseParams())),
            "text/xml"
        )
        try {
            val backendErrorCode = XmlValues.value(response, "errorCode", true)
            val backendAcqErrorCode = XmlValues.value(response, "acqErrorCode", true)
            val backendErrorMessage = XmlValues.value(response, "errorMessage", true)
            val backendErrorDetail = XmlValues.value(response, "errorDetail", true)
            val uppTransactionId = XmlValues.value(response, "uppTransactionId", true)

            // acqErrorCode alone does not mark a failure; it is only carried in the details map
            // when one of these three fields is present.
            if (backendErrorCode != null || backendErrorMessage != null || backendErrorDetail != null) {
                // A missing errorCode becomes -1, while a non-numeric one throws here and is
                // wrapped by the last catch.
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

            // If either lookup yields null, the !! throws and the generic catch reports it as an
            // unparsable response.
            return AuthorizeResult(
                XmlValues.value(response, "uppTransactionId", false)!!,
                XmlValues.value(response, "redirectUrl", false)!!
            )
        } catch (ex: BackendException) {
            // Expected exception types are rethrown unchanged so that only unexpected failures get
            // wrapped.
            throw ex
        } catch (ex: PaymentRuntimeException) {
            throw ex
        } catch (ex: Exception) {
            throw PaymentRuntimeException("The status response cannot be parsed.", ex)
        }
    }
}
