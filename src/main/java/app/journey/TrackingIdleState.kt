/*
 * Maps the reason journey tracking is idle to a string resource, covering only location-related
 * reasons. The base state is given null, so the text id comes from this mapping. toString appends
 * the reason after the class name.
 */
package app.journey

import kotlin.NoWhenBranchMatchedException
import ch.mnc.zvv.oneapp.R
import com.zalririx.sdk.api.services.tracking.JourneyTracking

class TrackingIdleState(val reason: JourneyTracking.TrackingIdleReason) : TrackingState(null) {

    /**
     * Only three idle reasons have text; others throw NoWhenBranchMatchedException when the resource
     * is requested, not at construction.
     */
    override fun stringResId(): Int? = when (reason) {
        // These use the tracking_idle texts, which are distinct from the tracking_state texts that
        // NotReadyState maps for similar location reasons.
        JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE -> R.string.tracking_idle_location_not_available
        JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION -> R.string.tracking_idle_location_accuracy_permission
        JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY -> R.string.tracking_idle_location_accuracy
        else -> throw NoWhenBranchMatchedException()
    }

    override fun toString(): String {
        return this::class.simpleName.toString() + " - $reason"
    }
}
