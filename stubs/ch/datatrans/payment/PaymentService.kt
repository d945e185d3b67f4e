// Stand-in for the payment SDK's connection to its payment service (ch.datatrans.payment), which no
// registry serves: it reaches no payment service, so every call the app hands it ends unpaid, with
// the service's decline (a BackendException, which the payment screens show as a failed payment).
package ch.datatrans.payment

import ch.datatrans.payment.exception.BackendException

object PaymentService {
    /** The key the SDK signs card alias requests with: this stand-in holds none. */
    @JvmStatic
    val encodedKey: ByteArray = ByteArray(0)

    /** Would run [call] against the payment service; [message] says what the call asked for. */
    @JvmStatic
    fun <T> execute(call: () -> T, message: String): T =
        throw BackendException(message, "declined: no payment service is reachable from this build", -1, null, emptyMap())
}
