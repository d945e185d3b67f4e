/*
 * Clears uiState, then posts the failure to navigateEvent: an InitializationException passes
 * through unchanged, while any other exception is wrapped in a TechnicalException carrying its
 * message and cause.
 */
package app.payment.viewmodel

import functions.ButtonAction
import ch.datatrans.payment.exception.InitializationException
import ch.datatrans.payment.exception.TechnicalException

class InitErrorHandler(@JvmField val viewModel: PaymentMethodsViewModel, @JvmField val error: Exception) :
    ButtonAction {
        override fun invoke() {
            viewModel.uiState.postValue(null)
            viewModel.navigateEvent.postValue(
                when (error) {
                    is InitializationException -> error
                    else -> TechnicalException(error.message, error)
                },
            )
        }
    }
