/*
 * Collects the tracking SDK's state flow for as long as the calling coroutine runs and maps each
 * emitted state onto the manager. Plain phases set a CicoState, ready and tracking states pass on
 * the nearby stations or the tracker, and Sync and Closing are ignored.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.journey.CicoState
import com.zalririx.sdk.api.services.tracking.SdkState

internal class SdkStateCollector(
    private val owner: ZalririxCicoManager,
) {
    suspend fun collect() {
        owner.sessionManager.journeyTracking.sdkState().collect { state ->
            when (state) {
                // Without a reason (the fallback facade's state) only the state changes:
                // handleNotReady publishes one of the reasons.
                is SdkState.NotReady -> if (state.reasons.isEmpty()) owner.setCicoState(CicoState.NOT_READY) else owner.handleNotReady(state.reasons)
                is SdkState.Ready -> owner.onStationsChanged(state.nearbyStations)
                is SdkState.CheckingIn -> owner.setCicoState(CicoState.CHECKING_IN)
                is SdkState.Tracking -> owner.onTrackerChanged(state.tracker)
                is SdkState.TrackingIdle -> owner.onTrackerChanged(state.tracker)
                is SdkState.CheckingOut -> owner.setCicoState(CicoState.CHECKING_OUT)
                is SdkState.Closed -> {
                    // On Closed, the current tracker is cleared before the finished journey's
                    // details are requested using the tracker id taken from the state.
                    owner.onTrackerChanged(null)
                    owner.fetchJourneyDetails(state.trackerId, 0)
                }
                is SdkState.Sync, is SdkState.Closing -> {}
            }
        }
    }
}
