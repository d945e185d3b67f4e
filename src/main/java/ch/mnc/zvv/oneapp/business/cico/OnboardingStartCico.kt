/*
 * Starts a payment transaction for the onboarding activity, with CicoOnboardingCallback invoked as
 * its result callback.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.helpers.PaymentUtils

private suspend fun OnboardingCicoActivity.startCico() {
    val callback = CicoOnboardingCallback(this, 1)
    PaymentUtils.startTransaction(this, false, callback::invoke)
}

class OnboardingStartCico {
    suspend operator fun invoke(activity: OnboardingCicoActivity) = activity.startCico()
}
