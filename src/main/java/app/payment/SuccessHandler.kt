/*
 * Clears the pending state, then posts Unit to completed, which makes the kind-3 observer complete
 * the shared view model.
 */
package app.payment

import functions.ButtonAction

class SuccessHandler(private val viewModel: PaymentViewModel) : ButtonAction {
    override fun invoke(): Any? {
        viewModel.pendingState.postValue(null)
        val event = viewModel.completed
        Unit.let(event::postValue)
        return Unit
    }
}
