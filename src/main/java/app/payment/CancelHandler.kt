/*
 * Posts null to pendingState, which the kind-2 observer turns into a shared-state reset, and then
 * runs the cancel action.
 */
package app.payment

import functions.ButtonAction
import requestdispatch.SendRequestRetryAction

class CancelHandler(private val viewModel: PaymentViewModel, private val onCancel: SendRequestRetryAction) : ButtonAction {
    override fun invoke(): Any? {
        viewModel.pendingState.postValue(null)
        onCancel.invoke()
        return Unit
    }
}
