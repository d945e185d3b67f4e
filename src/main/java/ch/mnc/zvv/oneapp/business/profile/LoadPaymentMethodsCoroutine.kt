/*
 * Asks the activity's payment service to select the default payment method.
 */
package ch.mnc.zvv.oneapp.business.profile

internal suspend fun PaymentMethodsActivity.loadPaymentMethods() {
    paymentService.value.selectDefaultPaymentMethod()
}
