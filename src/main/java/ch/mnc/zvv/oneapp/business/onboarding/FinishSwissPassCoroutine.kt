/*
 * Selects the default payment method through the activity's service, then finishes the activity
 * after that suspending call returns.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.business.cico.services.PaymentMethodSelector

class FinishSwissPassCoroutine(
    private val activity: AddSwissPassManuallyActivity
) {
    suspend operator fun invoke() {
        (activity.cicoService as PaymentMethodSelector).selectDefaultPaymentMethod()
        activity.finish()
    }
}
