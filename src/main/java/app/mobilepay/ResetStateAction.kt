/*
 * Callable action that clears the loading dialog and then marks the payment flow finished.
 */
package app.mobilepay

internal class ResetStateAction(
    private val viewModel: PaymentViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loading.postValue(null)
        viewModel.finished.postValue(Unit)
    }
}
