/*
 * Saves the current route through the booking repository between ShowLoading and HideLoading
 * events and adopts the returned route; a null result or any exception calls pauseError instead.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

suspend fun CommuterRouteDetailViewModel.saveRoute(pauseError: suspend () -> Unit) {
    events.emit(CommuterRouteEventKind.ShowLoading)
    try {
        val route = tripRepositoryProvider.updateRoute(routeState.value)
        if (route != null) {
            routeState.value = route
        } else {
            pauseError()
        }
    } catch (e: Exception) {
        pauseError()
    }
    events.emit(CommuterRouteEventKind.HideLoading)
}
