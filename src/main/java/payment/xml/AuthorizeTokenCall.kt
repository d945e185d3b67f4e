/*
 * Sends the same authorize request as the plain authorize call but without extra data, and turns a
 * successful reply into a RegistrationResult holding the transaction id, the token and, for one
 * method type, category data. Backend error fields raise a BackendException, while any other
 * failure inside the try becomes a PaymentRuntimeException with the original as its cause.
 */
package payment.xml

import app.payment3.PaymentDetails
import app.payment3.AuthorizeRequest
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import payment.result.RegistrationResult
import payment.xml.buildXML

/**
 * Sends an HTTP token request to the payment backend.
 *
 * @property gateway The payment gateway.
 * @property payment The payment details.
 * @property paymentMethod The payment method.
 * @property options The authorize token request.
 * @constructor Create a new AuthorizeTokenCall.
 */
internal class AuthorizeTokenCall(
    private val gateway: PaymentGateway,
    private val payment: PaymentDetails,
    private val paymentMethod: PaymentMethodType,
    private val options: AuthorizeRequest,
) : () -> Any {

    override fun invoke(): Any {
        // Passing null as the extra data is the only difference from the document built for a
        // plain authorization.
        val response = gateway.postXml(
            gateway.urls.buildUrl("XML_authorize.jsp"),
            buildXML(AuthorizationBuilder(options, payment, paymentMethod, null, gateway.baseParams())),
            "text/xml"
        )
        try {
            val backendErrorCode = XmlValues.value(response, "errorCode", true)
            val backendAcqErrorCode = XmlValues.value(response, "acqErrorCode", true)
            val backendErrorMessage = XmlValues.value(response, "errorMessage", true)
            val backendErrorDetail = XmlValues.value(response, "errorDetail", true)
            val uppTransactionId = XmlValues.value(response, "uppTransactionId", true)

            if (backendErrorCode != null || backendErrorMessage != null || backendErrorDetail != null) {
                // For example, errorCode "1001" gives 1001 and an absent one gives -1, while "abc"
                // throws a NumberFormatException that the final catch wraps.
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

            val transactionId = XmlValues.value(response, "uppTransactionId", false)!!
            val token = XmlValues.value(response, "token", false)!!
            // paymentMethodCategories is read only for KLARNA and may still be null; every other
            // method type gets null whatever the reply contains.
            val klarnaParams = if (paymentMethod == PaymentMethodType.KLARNA) {
                XmlValues.value(response, "paymentMethodCategories", true)
            } else null

            // The declared return type is Any, so callers must cast the result to
            // RegistrationResult themselves.
            return RegistrationResult(transactionId, token, klarnaParams)

        } catch (backendEx: BackendException) {
            throw backendEx
        } catch (runtimeEx: PaymentRuntimeException) {
            throw runtimeEx
        } catch (ex: Exception) {
            throw PaymentRuntimeException("The status response cannot be parsed.", ex)
        }
    }
}
