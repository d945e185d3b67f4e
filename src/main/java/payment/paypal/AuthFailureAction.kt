/*
 * Callback for a failed PayPal authorization. It first clears errorState, which ResultObserver
 * turns into clearing the host's transaction state, then posts an AuthenticationException wrapping
 * the original exception to authFailure.
 */
package payment.paypal

import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import io.sentry.config.a_2

internal class AuthFailureAction(
    private val viewModel: AuthRequest,
    private val exception: Exception,
) : () -> Unit {

    override fun invoke() {
        viewModel.errorState.postValue(null)
        viewModel.authFailure.postValue(
            AuthenticationException(
                exception,
                PaymentMethodType.PAY_PAL,
                (exception as? BackendException)?.transactionId
                    ?: a_2.b!!.reference,
            ),
        )
    }
}
