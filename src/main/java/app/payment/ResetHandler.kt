/*
 * Clears the pending state, then posts Unit to completed so the kind-3 observer completes the
 * shared view model.
 */
package app.payment

import functions.ButtonAction

class ResetHandler(private val viewModel: PaymentViewModel) : ButtonAction {
    override fun invoke(): Any? {
        viewModel.pendingState.postValue(null)
        val observer = viewModel.completed
        Unit.let(observer::postValue)
        return Unit
    }
}
