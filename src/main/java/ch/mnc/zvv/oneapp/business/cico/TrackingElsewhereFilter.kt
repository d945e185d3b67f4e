package ch.mnc.zvv.oneapp.business.cico

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import app.journey.NotReadyState
import app.journey.TrackingState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [TrackingState] to a boolean value telling whether tracking is ongoing elsewhere.
 */
class TrackingElsewhereFilter(val upstream: FlowCollector<Boolean>) : FlowCollector<TrackingState> {
    /**
     * Emits exactly one value per state: true only for NotReadyState with reason
     * TRACKING_ELSEWHERE, false for every other state and reason.
     */
    override suspend fun emit(value: TrackingState) {
        this.upstream.emit(value is NotReadyState && value.reason == JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
    }
}
