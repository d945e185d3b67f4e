package authentication

import alias.CardAlias
import app.payment3.PaymentState
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.CardExpiryDate

/**
 * Runs the 3-D Secure part of a card payment over [state] and reports to [callback]: the card's
 * enrollment status (ThreeDStatusLambda), then for an enrolled card the check under its alias.
 */
internal class AuthController(val state: PaymentState, val callback: AuthCallback) {

    /** Runs a backend step; the backend's refusal ends the authentication with its error. */
    suspend fun execute(step: suspend () -> Unit) {
        try {
            step()
        } catch (e: BackendException) {
            AuthFailureLambda(this, e, e.transactionId ?: state.reference)()
        }
    }

    /** The card is enrolled: it is authenticated under [alias] ([expiryDate] is not needed for it). */
    @Suppress("UNUSED_PARAMETER")
    fun checkCard(alias: String, expiryDate: CardExpiryDate?) {
        callback.onCardAlias(CardAlias(alias, null, state.reference))
    }

    /** Asks for the card's enrollment status again and goes on with [onStatus]. */
    suspend fun resumeAuth(onStatus: (Boolean) -> Unit) {
        execute(ThreeDStatusLambda(this, state.reference, onStatus))
    }
}
