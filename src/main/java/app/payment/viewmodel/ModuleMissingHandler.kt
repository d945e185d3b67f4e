/*
 * Clears uiState, then posts the given ModuleMissingException to navigateEvent as it is, without
 * wrapping it, unlike InitErrorHandler.
 */
package app.payment.viewmodel

import functions.ButtonAction
import ch.datatrans.payment.exception.ModuleMissingException

class ModuleMissingHandler(
    @JvmField val viewModel: PaymentMethodsViewModel,
    @JvmField val error: ModuleMissingException,
) : ButtonAction {
    override fun invoke() {
        viewModel.uiState.postValue(null)
        viewModel.navigateEvent.postValue(error)
    }
}
