/*
 * Loads the commuter trips for the view model's current route and date into its trips state. On
 * failure it logs the error, emits a ShowErrorEvent with the service's error text, and clears the
 * trips.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

import ch.mnc.zvv.oneapp.api.hafas.Service
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun fetchServiceDaysAction(viewModel: CommuterRouteDetailViewModel) {
    try {
        val service = viewModel.tripService
        // Without an upcoming outward journey that day, the return trips are fetched.
        val result = service.getCommuterTrips(
            route = viewModel.routeState.value,
            date = viewModel.selectedDate.value,
            retour = !viewModel.hasUpcomingDate.value
        )
        viewModel.trips.value = result
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        viewModel.events.emit(ShowErrorEvent(Service.getError(e).errorText.orEmpty()))
        viewModel.trips.value = emptyList()
    }
}
