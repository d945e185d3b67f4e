package ch.mnc.zvv.oneapp.business.cico

import kotlinx.coroutines.CoroutineScope

/**
 * Delegates requirement loading to the view model; call from a coroutine.
 */
private suspend fun OnboardingCicoActivity.loadRequirements() {
    viewModel.loadSelectedPaymentMethod()
}

/**
 * Runs when the transaction has added a payment method: loads the selected method again.
 */
class OnboardingPaymentSelectedBlock(private val activity: OnboardingCicoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadRequirements()
}
