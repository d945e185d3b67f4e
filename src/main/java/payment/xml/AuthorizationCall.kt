package payment.xml

import ch.datatrans.payment.exception.BackendException
import functions.ButtonAction
import io.sentry.config.a_2
import kotlin.jvm.internal.Lambda
import results.AuthorizationResult

import java.net.URL

class AuthorizationCall(
    private val gateway: DatatransGateway,
    private val url: URL,
    private val xmlBody: String
) : Lambda<Any>(0), ButtonAction {

    override fun invoke(): Any {
        // Failures while sending happen outside the try, so they reach the caller unwrapped.
        val xml = gateway.sendRequest(url, xmlBody, "text/xml")
        try {
            val errorCode = a_2.k(xml, "errorCode", true)
            val acqErrorCode = a_2.k(xml, "acqErrorCode", true)
            val errorMessage = a_2.k(xml, "errorMessage", true)
            val errorDetail = a_2.k(xml, "errorDetail", true)
            val transactionId = a_2.k(xml, "uppTransactionId", true)

            // Any one of these three fields marks the reply as an error, even with a valid
            // response code.
            if (errorCode != null || errorMessage != null || errorDetail != null) {
                // A missing error code becomes -1; a non-numeric one throws and ends up wrapped as
                // a parse failure.
                val code = if (errorCode != null) Integer.parseInt(errorCode) else -1
                val details = mutableMapOf<String, String>()
                if (acqErrorCode != null) {
                    details["acqErrorCode"] = acqErrorCode
                }
                throw BackendException(errorMessage, errorDetail, code, transactionId, details)
            }

            // Fails when the response code is missing or not numeric.
            a_2.k(xml, "responseCode", false)!!.toInt()

            val alias = a_2.k(xml, "aliasCC", true)
            a_2.k(xml, "maskedCC", true)
            val uppTransactionId = a_2.k(xml, "uppTransactionId", true)

            val requestData = a_2.j("request", xml)
            // Request values replace response values with the same key.
            val data = a_2.j("response", xml).toMutableMap()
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
