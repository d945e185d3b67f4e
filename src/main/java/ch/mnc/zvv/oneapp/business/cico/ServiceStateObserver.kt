/*
 * Passes every value of the checkout service's phoneNumberFlow to ReportStringCollector.
 */
package ch.mnc.zvv.oneapp.business.cico

import kotlinx.coroutines.flow.collectLatest

class ServiceStateObserver(
    private val viewModel: CicoViewModel,
) {

    /**
     * Suspends as long as the flow is collected, so callers must launch it in a coroutine.
     * collectLatest cancels a handler that is still running once a newer value arrives.
     */
    suspend operator fun invoke() {
        viewModel.getCicoService().getJourneyModel().checkoutService.phoneNumberFlow
            .collectLatest(ReportStringCollector(viewModel)::emit)
    }
}
