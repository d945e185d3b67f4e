/*
 * Reloads the activity's payment methods with refresh set to false.
 */
package ch.mnc.zvv.oneapp.business.profile

class PaymentMethodsRefreshCoroutine2(private val activity: PaymentMethodsActivity) {

    suspend fun run() {
        activity.viewModel.loadPaymentMethods(refresh = false)
    }
}
