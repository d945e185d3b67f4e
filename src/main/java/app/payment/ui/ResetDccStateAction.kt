/*
 * Dismisses the message and posts Unit to the pending-card LiveData through postValue.
 */
package app.payment.ui

internal class ResetDccStateAction(
    val viewModel: PaymentViewModel2,
) : () -> Unit {

    override fun invoke() {
        viewModel.messageLiveData.postValue(null)
        viewModel.pendingCardLiveData.postValue(Unit)
    }
}
