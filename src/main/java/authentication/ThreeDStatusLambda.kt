/*
 * Asks the backend for the 3-D Secure enrollment status of the current payment and passes the
 * boolean result to a callback. With a transaction id it queries by that id; otherwise it queries
 * by the saved card's alias and the payment currency. Both paths build a Directory3dElement XML
 * body with the merchant id and the client's default parameters, then send it through the shared
 * IoDispatchers client.
 */
package authentication

import payment.xml.buildXML
import backend.IoDispatchers
import ch.datatrans.payment.paymentmethods.SavedCard
import payment.response.EnrollmentStatus
import payment.xml.Directory3dElement
import payment.xml.EnrollmentStatusCall

internal class ThreeDStatusLambda(
    private val outer: AuthController,
    private val transactionId: String?,
    private val callback: (Boolean) -> Unit
) : suspend () -> Unit {

    override suspend operator fun invoke() {

        // Non-null assertion, so payment details must be set on the controller state before this
        // runs.
        val paymentDetails = outer.state.paymentDetails!!
        // A zero amount marks the call as a registration: amount 0 gives true and 500 gives false,
        // and the flag goes to EnrollmentStatusCall.
        val registration = paymentDetails.amount == 0
        val merchantId = paymentDetails.merchantId

        val responseDetails: EnrollmentStatus
        if (transactionId != null) {
            val apiService = IoDispatchers.client
            val defaultParameters = apiService.defaultParameters()

            // The cast fails if execute returns anything other than an EnrollmentStatus.
            responseDetails = apiService.execute(
                EnrollmentStatusCall(apiService, registration, buildXML(
                        Directory3dElement(
                            merchantId = merchantId,
                            headers = mapOf(
                                "uppTransactionId" to transactionId
                            ),
                            extras = defaultParameters
                        )
                    )
                ),
                "Unable to request 3-D status."
            ) as EnrollmentStatus
        } else {
            // The cast fails when the saved payment method is null or is not a SavedCard.
            val savedCard = outer.state.savedPaymentMethod as SavedCard
            val apiService = IoDispatchers.client
            val alias = savedCard.alias
            val defaultParameters = apiService.defaultParameters()

            responseDetails = apiService.execute(
                EnrollmentStatusCall(apiService, registration, buildXML(
                        Directory3dElement(
                            merchantId = merchantId,
                            headers = mapOf(
                                "currency" to paymentDetails.currencyCode,
                                "aliasCC" to alias
                            ),
                            extras = defaultParameters
                        )
                    )
                ),
                "Unable to request 3-D status."
            ) as EnrollmentStatus
        }

        // The status is stored before the callback runs, so code run from the callback can read it
        // from the state.
        outer.state.threeDStatus = responseDetails.threeDStatus
        callback(responseDetails.result)
    }
}
