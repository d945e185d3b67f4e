/*
 * Suspending step that asks the shared nearby-stops controller to refresh its location.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import ch.mnc.zvv.oneapp.business.home.views.common.NearbyStopsController

suspend fun RefreshContinuation(commonState: NearbyStopsController) {
    commonState.refreshLocation()
    return Unit
}
