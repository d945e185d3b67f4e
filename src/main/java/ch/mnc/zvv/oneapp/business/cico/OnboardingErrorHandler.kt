package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.services.CicoException
import ch.mnc.zvv.oneapp.business.cico.services.CicoRequestException
import ch.mnc.zvv.oneapp.business.cico.services.CicoStateException
import app.offer.OfferUtils

private suspend fun OnboardingCicoActivity.handleErrors() {

    try {
        viewModel.completeOnboarding()

        // The activity finishes only if onboarding completes without throwing.
        finish()

    } catch (exception: CicoException) {
        // This when has no else, so every CicoException subtype must be listed here.
        val message = when (exception) {
            is CicoRequestException -> getString(2131952063)
            is CicoStateException -> getString(R.string.general_error_title)
        }

        OfferUtils.showMessageDialog(
            this@handleErrors,
            message,
            callback = CicoOnboardingDialogCallback(this@handleErrors, 1)
        )
    }
}
