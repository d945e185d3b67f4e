/*
 * Maps each tracking state to a Boolean that says whether location needs attention. It forwards
 * that value to the wrapped collector, so each incoming state yields one output.
 */
package ch.mnc.zvv.oneapp.business.cico

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import kotlinx.coroutines.flow.FlowCollector
import app.journey.NotReadyState
import app.journey.TrackingIdleState
import app.journey.TrackingState

class JourneyStateFilter(private val upstream: FlowCollector<Boolean>) :
    FlowCollector<TrackingState> {
    override suspend fun emit(value: TrackingState) {
        // A not-ready state gives true only for a missing location service or wrong location
        // accuracy; any other not-ready reason gives false.
        val updateLocationNeeded: Boolean = if (value is NotReadyState) {
            listOf(
                JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE,
                JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY
            ).contains(value.reason)
        } else {
            // Every other state gives true only when tracking is idle.
            value is TrackingIdleState
        }
        upstream.emit(updateLocationNeeded)
    }
}
