/*
 * Refreshes commuter routes with false through the view model's bookingRepository, then emits
 * false to loading after that suspend call returns.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import ch.mnc.zvv.oneapp.repository.CommuterRouteRepository

 class ResetLoadingContinuation(private val viewModel: MainScreenViewModel)  {
    suspend fun invoke() {
        (viewModel.bookingRepository as CommuterRouteRepository).refreshRoutes(false)
        this.viewModel.loading.emit(false)
    }
}
