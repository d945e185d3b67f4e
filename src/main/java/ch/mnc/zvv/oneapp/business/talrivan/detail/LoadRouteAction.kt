/*
 * Asks the repository to reload the current route by its id and return id, with a loading event
 * before and after. Any exception becomes an error event with a generic failure string.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

import android.content.Context
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.repository.CommuterRouteRepository

internal suspend fun loadRouteAction(viewModel: CommuterRouteDetailViewModel, context: Context) {
    viewModel.events.emit(CommuterRouteEventKind.ShowLoading)
    try {
        val repository = viewModel.tripRepositoryProvider
        val route: CommuterRoute = viewModel.routeState.value
        (repository as CommuterRouteRepository)
            .loadRoute(route.id, route.returnId)
    } catch (e: Exception) {
        viewModel.events.emit(ShowErrorEvent(context.getString(R.string.sbb_overall_failed)))
    }
    // Runs after the catch as well, so the loading indicator is also hidden on failure.
    viewModel.events.emit(CommuterRouteEventKind.HideLoading)
}
