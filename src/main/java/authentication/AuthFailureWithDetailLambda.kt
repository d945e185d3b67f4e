/*
 * Does the same as AuthFailureLambda, but also passes a detail string, which may be null, into the
 * AuthenticationException it reports through the controller callback.
 */
package authentication

import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException

internal class AuthFailureWithDetailLambda(
    private val outer: AuthController,
    private val exception: BackendException,
    private val transactionId: String?,
    private val detail: String?
) : () -> Unit {

    override operator fun invoke() {

        outer.callback.onErrorDisplayed(null)
        outer.callback.onAuthenticationError(
            AuthenticationException(
                exception,
                outer.state.paymentMethodType!!,
                transactionId,
                detail
            )
        )
    }
}
