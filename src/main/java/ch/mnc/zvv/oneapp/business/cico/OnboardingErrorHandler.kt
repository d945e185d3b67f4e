/*
 * Completes the check-in onboarding and closes the activity, or on a CicoException keeps it open
 * and shows a message dialog. OnboardingErrorHandler and OnboardingActionBlock both run this same
 * routine.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.services.CicoException
import ch.mnc.zvv.oneapp.business.cico.services.CicoRequestException
import ch.mnc.zvv.oneapp.business.cico.services.CicoStateException
import app.offer.OfferUtils
import kotlinx.coroutines.CoroutineScope

private suspend fun OnboardingCicoActivity.handleErrors() {

    try {
        viewModel.completeOnboarding()

        // Reached only when completeOnboarding returned without throwing.
        finish()

    } catch (exception: CicoException) {
        // The when has no else, so these two branches cover every CicoException; other exceptions
        // propagate to the caller.
        val message = when (exception) {
            is CicoRequestException -> getString(2131952063)
            is CicoStateException -> getString(R.string.general_error_title)
        }

        OfferUtils.showMessageDialog(
            this@handleErrors,
            message,
            callback = CicoOnboardingAction(this@handleErrors, 1)
        )
    }
}

class OnboardingErrorHandler {
    suspend operator fun invoke(activity: OnboardingCicoActivity) = activity.handleErrors()
}

/**
 * Runs once the check-in started by onContinue has succeeded: completes the onboarding like
 * OnboardingErrorHandler.
 */
class OnboardingActionBlock(private val activity: OnboardingCicoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.handleErrors()
}
