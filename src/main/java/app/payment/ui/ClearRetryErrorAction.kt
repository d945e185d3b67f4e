/*
 * Dismisses the retry error by posting null to navigation.
 */
package app.payment.ui

internal class ClearRetryErrorAction(
    val viewModel: PaymentViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigation.postValue(null)
    }
}
