/*
 * Posts an XML body through the PaymentGateway to one of two directory endpoints, chosen by
 * registrations, and returns an EnrollmentStatus built from the reply. Error fields in the reply
 * raise a BackendException, with -1 as the code when errorCode is absent. Any other failure while
 * reading the reply is wrapped in PaymentRuntimeException.
 */
package payment.xml

import payment.xml.PaymentGateway
import ch.datatrans.payment.exception.BackendException
import functions.ButtonAction
import kotlin.jvm.internal.Lambda
import payment.response.EnrollmentStatus

class EnrollmentStatusCall(
    private val gateway: PaymentGateway,
    private val registrations: Boolean,
    private val xmlBody: String
) : Lambda<Any?>(0), ButtonAction {

    override fun invoke(): Any {
        val endpoint = if (registrations) "XML_3DdirectoryRegistrations" else "XML_3DdirectoryAcs.jsp"
        val url = gateway.urls.buildUrl(endpoint)
        // Sending happens before the try, so its exceptions reach the caller unwrapped.
        val xml = gateway.sendRequest(url, xmlBody, "text/xml")
        try {
            val errorCode = XmlValues.value(xml, "errorCode", true)
            val acqErrorCode = XmlValues.value(xml, "acqErrorCode", true)
            val errorMessage = XmlValues.value(xml, "errorMessage", true)
            val errorDetail = XmlValues.value(xml, "errorDetail", true)
            val transactionId = XmlValues.value(xml, "uppTransactionId", true)

            if (errorCode != null || errorMessage != null || errorDetail != null) {
                val code = if (errorCode != null) Integer.parseInt(errorCode) else -1
                val details = mutableMapOf<String, String>()
                if (acqErrorCode != null) {
                    details["acqErrorCode"] = acqErrorCode
                }
                throw BackendException(errorMessage, errorDetail, code, transactionId, details)
            }

            // Only an exact uppercase Y counts as enrolled, so y, N or a missing value all give
            // false.
            val enrolled = "Y".equals(XmlValues.value(xml, "enrolled", false), ignoreCase = false)
            // A missing uppTransactionId makes !! throw, and the generic catch reports that as an
            // unparseable status response.
            val uppTransactionId = XmlValues.value(xml, "uppTransactionId", false)!!
            return EnrollmentStatus(uppTransactionId, enrolled)
        } catch (e: BackendException) {
            throw e
        } catch (e: PaymentRuntimeException) {
            throw e
        } catch (e: Exception) {
            throw PaymentRuntimeException("The status response cannot be parsed.", e)
        }
    }
}
