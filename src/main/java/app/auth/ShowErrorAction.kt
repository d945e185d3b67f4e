/*
 * Clears the transaction state, then reports the exception as a TransactionException: a
 * TechnicalException passes through unchanged, and any other exception is wrapped as a MELRIVEL
 * AuthenticationException.
 */
package app.auth

import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TechnicalException
import ch.datatrans.payment.exception.TransactionException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import io.sentry.config.a_2

class ShowErrorAction(
    private val viewModel: AuthViewModel,
    private val exception: Exception
) : () -> Unit {
    override fun invoke() {
        viewModel.transactionState.postValue(null)

        // The exception's own transaction id wins for a BackendException; otherwise a_2.b supplies
        // it and must be non-null.
        val transactionId = (exception as? BackendException)?.transactionId ?: a_2.b!!.transactionId
        // Technical errors pass through unchanged; anything else is wrapped as a MELRIVEL
        // authentication error.
        val errorMsg: TransactionException = if (exception is TechnicalException) exception
            else AuthenticationException(exception, PaymentMethodType.MELRIVEL, transactionId)

        viewModel.errors.postValue(errorMsg)
    }
}
