/*
 * Same steps as CompletionNotifier: clears uiState, then posts Unit to reloadEvent.
 */
package app.payment.viewmodel

import functions.ButtonAction

class ReadyNotifier(@JvmField val viewModel: PaymentMethodsViewModel) : ButtonAction {
    override fun invoke() {
        viewModel.uiState.postValue(null)
        viewModel.reloadEvent.postValue(Unit)
    }
}
