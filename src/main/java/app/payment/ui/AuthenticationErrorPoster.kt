/*
 * Invoking clears the view model's message, then posts an AuthenticationException that wraps the
 * stored exception and message with the transaction's payment method type.
 */
package app.payment.ui

import ch.datatrans.payment.exception.AuthenticationException

/** Clears the message and posts an authentication exception with the specified message. */
internal class AuthenticationErrorPoster constructor(
    private val viewModel: PaymentViewModel2,
    private val exception: Exception,
    private val message: String?
) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.messageLiveData.postValue(null)
        // Throws if the transaction's payment method type is null.
        viewModel.authErrorLiveData.postValue(
            AuthenticationException(
                exception,
                viewModel.transactionModel.paymentMethodType!!,
                message
            )
        )
    }
}
