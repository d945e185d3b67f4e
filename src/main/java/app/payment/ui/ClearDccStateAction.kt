/*
 * Dismisses the current message and posts Unit to the pending-card LiveData, both through
 * postValue.
 */
package app.payment.ui

internal class ClearDccStateAction(
    val viewModel: PaymentViewModel2,
) : () -> Unit {

    override fun invoke() {
        viewModel.messageLiveData.postValue(null)
        viewModel.pendingCardLiveData.postValue(Unit)
    }
}
