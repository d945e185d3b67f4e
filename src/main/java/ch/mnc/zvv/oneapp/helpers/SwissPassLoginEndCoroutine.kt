/*
 * Finishes a SwissPass login by updating the customer's data, closing the loading dialog, setting
 * the login state, logging an analytics event and resuming block with true.
 */
package ch.mnc.zvv.oneapp.helpers

import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.business.cico.services.PaymentMethodSelector
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal suspend fun SwissPassLoginManager.runSwissPassLoginEnd(
    block: CancellableContinuation<Boolean>,
) {
    val customer = novaCustomer
    // With no customer, the profile and payment updates are skipped, yet block is still resumed
    // with true.
    if (customer != null) {
        paymentRepository.value.updateMainTraveller(customer)
        orderRepository.value.refreshUserProfile()
        (cicoService.value as PaymentMethodSelector).selectDefaultPaymentMethod()
    }
    OfferUtils.dismissDialog(activity.loadingDialog)
    LoginStateHolder.loginState.value = LoginMethod.WITH_SWISSPASS_AND_SPM
    AnalyticsHelper.trackEvent("TechnicalAction",
        "end swisspass login",
        mapOf("is_spm_activated" to "true",
            "success" to "true"))
    block.resume(true)
}
