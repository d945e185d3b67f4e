/*
 * Deletes the given payment method through the view model, then has the payment service pick a new
 * default. A null method throws at the !! before anything runs.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.business.cico.services.PaymentMethodSelector
import ch.mnc.zvv.oneapp.models.PaymentMethod

class PaymentMethodSelectionCoroutine(
    private val activity: PaymentMethodsActivity,
    private val paymentMethod: PaymentMethod?,
) {

    suspend fun run() {
        activity.viewModel.deletePaymentMethod(paymentMethod!!)
        (activity.paymentService.value as PaymentMethodSelector).selectDefaultPaymentMethod()
    }
}
