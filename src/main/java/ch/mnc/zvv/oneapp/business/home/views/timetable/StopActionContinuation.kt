/*
 * Suspending step that hands the chosen stop to the shared nearby-stops controller for selection.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import ch.mnc.zvv.oneapp.business.home.views.common.NearbyStopsController
import ch.mnc.zvv.oneapp.models.Stop

suspend fun StopActionContinuation(commonState: NearbyStopsController, stop: Stop) {
    commonState.selectStop(stop)
    return Unit
}
