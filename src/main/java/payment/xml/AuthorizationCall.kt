/*
 * Posts an XML body to the given URL through the PaymentGateway and turns the XML reply into an
 * AuthorizationResult. An errorCode, errorMessage or errorDetail in the reply raises a
 * BackendException. Otherwise the alias, transaction id and merged request and response attributes
 * form the result. Other parse failures are wrapped in PaymentRuntimeException, while the two
 * domain exceptions pass through unchanged.
 */
package payment.xml

import payment.xml.PaymentGateway
import ch.datatrans.payment.exception.BackendException
import functions.ButtonAction
import kotlin.jvm.internal.Lambda
import payment.result.AuthorizationResult

import java.net.URL

class AuthorizationCall(
    private val gateway: PaymentGateway,
    private val url: URL,
    private val xmlBody: String
) : Lambda<Any?>(0), ButtonAction {

    override fun invoke(): Any {
        // The call sits outside the try, so exceptions from sending are not wrapped as parse
        // failures.
        val xml = gateway.sendRequest(url, xmlBody, "text/xml")
        try {
            val errorCode = XmlValues.value(xml, "errorCode", true)
            val acqErrorCode = XmlValues.value(xml, "acqErrorCode", true)
            val errorMessage = XmlValues.value(xml, "errorMessage", true)
            val errorDetail = XmlValues.value(xml, "errorDetail", true)
            val transactionId = XmlValues.value(xml, "uppTransactionId", true)

            if (errorCode != null || errorMessage != null || errorDetail != null) {
                // A missing errorCode maps to -1, so a reply with only an errorMessage still
                // yields a BackendException with code -1. An acqErrorCode alone never triggers
                // this branch.
                val code = if (errorCode != null) Integer.parseInt(errorCode) else -1
                val details = mutableMapOf<String, String>()
                if (acqErrorCode != null) {
                    details["acqErrorCode"] = acqErrorCode
                }
                throw BackendException(errorMessage, errorDetail, code, transactionId, details)
            }

            // Fails when the response code is missing or not numeric.
            XmlValues.value(xml, "responseCode", false)!!.toInt()

            val alias = XmlValues.value(xml, "aliasCC", true)
            XmlValues.value(xml, "maskedCC", true)
            val uppTransactionId = XmlValues.value(xml, "uppTransactionId", true)

            val requestData = XmlValues.attributes("request", xml)
            // Request values replace response values with the same key.
            val data = XmlValues.attributes("response", xml).toMutableMap()
            data.putAll(requestData)

            return AuthorizationResult(alias, uppTransactionId, data)
        } catch (e: BackendException) {
            throw e
        } catch (e: PaymentRuntimeException) {
            throw e
        } catch (e: Exception) {
            throw PaymentRuntimeException("The authorization response cannot be parsed.", e)
        }
    }
}
