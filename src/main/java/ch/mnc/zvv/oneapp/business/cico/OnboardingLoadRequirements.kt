package ch.mnc.zvv.oneapp.business.cico

/**
 * Delegates requirement loading to the view model; call from a coroutine.
 */
private suspend fun OnboardingCicoActivity.loadRequirements() {
    viewModel.fetchRequirements()
}
