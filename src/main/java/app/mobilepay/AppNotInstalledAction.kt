/*
 * Callable action that clears the loading dialog and then posts an AppNotInstalledException for
 * MobilePay, carrying the given package name, to the view model's error stream.
 */
package app.mobilepay

import ch.datatrans.payment.exception.AppNotInstalledException
import ch.datatrans.payment.paymentmethods.PaymentMethodType

internal class AppNotInstalledAction(
    private val viewModel: PaymentViewModel,
    private val packageName: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.loading.postValue(null)
        viewModel.error.postValue(AppNotInstalledException(packageName, PaymentMethodType.MOBILE_PAY))
    }
}
