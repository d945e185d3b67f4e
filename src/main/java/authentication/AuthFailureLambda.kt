/*
 * Reports a backend failure during authentication: when invoked it calls onErrorDisplayed with
 * null, then hands the exception, wrapped with the controller's payment method type and
 * transaction id, to onAuthenticationError.
 */
package authentication

import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException

internal class AuthFailureLambda(
    private val outer: AuthController,
    private val exception: BackendException,
    private val transactionId: String?
) : () -> Unit {

    override operator fun invoke() {

        outer.callback.onErrorDisplayed(null)
        outer.callback.onAuthenticationError(
            AuthenticationException(
                exception,
                outer.state.paymentMethodType!!,
                transactionId
            )
        )
    }
}
