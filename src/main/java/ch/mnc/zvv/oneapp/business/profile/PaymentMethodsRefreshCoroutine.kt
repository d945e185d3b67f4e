/*
 * Reloads the payment methods, passing true where removal passes false.
 */
package ch.mnc.zvv.oneapp.business.profile

suspend fun PaymentMethodsActivity.refreshPaymentMethods() {
    viewModel.loadPaymentMethods(true)
}
