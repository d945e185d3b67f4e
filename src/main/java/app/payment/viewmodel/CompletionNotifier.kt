/*
 * Clears the view model's uiState, then posts a reload event, both through postValue.
 */
package app.payment.viewmodel

import functions.ButtonAction

class CompletionNotifier(@JvmField val viewModel: PaymentMethodsViewModel) : ButtonAction {
    override fun invoke() {
        viewModel.uiState.postValue(null)
        viewModel.reloadEvent.postValue(Unit)
    }
}
