/*
 * Dialog action for the connection-retry prompt: it clears the error state, then requests that the
 * host close.
 */
package payment.paypal

internal class RetryAction(
  private val viewModel: AuthRequest,
) : () -> Unit {

  override fun invoke() {
    viewModel.errorState.postValue(null)
    viewModel.dismissRequested.postValue(Unit)
  }
}
