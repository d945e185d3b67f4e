/*
 * Same steps as addCommuterRoute, except the new route is set through emit.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

import ch.mnc.zvv.oneapp.models.CommuterRoute

suspend fun CommuterRouteDetailViewModel.reloadRoute(route: CommuterRoute) {
    routeState.emit(route)
    selectNearestDate()
    loadTrips()
}
