/*
 * Dialog action for a failed secure connection: it clears the error state, then requests
 * dismissal, which ResultObserver turns into closing the host.
 */
package payment.paypal

internal class NoSecureConnectionAction(
  private val viewModel: AuthRequest,
) : () -> Unit {

  override fun invoke() {
    viewModel.errorState.postValue(null)
    viewModel.dismissRequested.postValue(Unit)
  }
}
