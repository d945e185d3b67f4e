/*
 * Clears the pending state, then posts the error for the kind-1 observer. A TechnicalException is
 * posted unchanged; any other exception is wrapped as a VIPPS AuthenticationException.
 */
package app.payment

import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TechnicalException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import functions.ButtonAction
import io.sentry.config.a_2

class ErrorHandler(private val viewModel: PaymentViewModel, private val error: Exception) : ButtonAction {
    override fun invoke(): Any? {
        viewModel.pendingState.postValue(null)
        // Uses the BackendException's transactionId. For other exceptions it falls back to a_2.b's
        // reference and throws if a_2.b is null.
        val transactionId = (error as? BackendException)?.transactionId ?: a_2.b!!.reference
        viewModel.error.postValue(
            if (error is TechnicalException) {
                error
            } else {
                AuthenticationException(error, PaymentMethodType.VIPPS, transactionId)
            }
        )
        return Unit
    }
}
