/*
 * Clears the posted message and, synchronously, the pending card value.
 */
package app.payment.ui

internal class ClearStateAction(
    val viewModel: PaymentViewModel2,
) : () -> Unit {

    override fun invoke() {
        viewModel.messageLiveData.postValue(null)
        // Setting value directly must happen on the main thread.
        viewModel.pendingCardLiveData.value = null
    }
}
