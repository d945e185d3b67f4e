/*
 * Maps the reason journey tracking is not ready to a string resource for display. The base state
 * is given null, and the text id comes from the stringResId override, which is chosen from the
 * reason on each call. Several reasons share one message. toString appends the reason after the
 * class name.
 */
package app.journey

import kotlin.NoWhenBranchMatchedException
import ch.mnc.zvv.oneapp.R
import com.zalririx.sdk.api.services.tracking.JourneyTracking

class NotReadyState(val reason: JourneyTracking.NotReadyReason) :
    TrackingState(null) {

    /**
     * Any reason not listed throws NoWhenBranchMatchedException when the text is requested, so new
     * reasons must be mapped here.
     */
    override fun stringResId(): Int? = when (reason) {
        // Server failures reuse the general network error text, the same text CheckInErrorMessage
        // shows for network errors.
        JourneyTracking.NotReadyReason.SERVER_FAILURE -> R.string.tracking_state_network_error
        JourneyTracking.NotReadyReason.CONNECTIVITY -> R.string.tracking_state_connectivity_error
        JourneyTracking.NotReadyReason.LOADING_STATIONS -> R.string.tracking_state_stations_loading
        JourneyTracking.NotReadyReason.NO_NEARBY_STATION -> R.string.tracking_state_no_station_nearby
        // Station lookup being disabled and location service being unavailable both show the same
        // location-unavailable text.
        JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED,
        JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE -> R.string.tracking_state_location_not_available
        // Missing permission for accurate location has its own text, separate from the
        // wrong-accuracy reason listed further down.
        JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION ->
            R.string.tracking_state_location_accuracy_permission
        JourneyTracking.NotReadyReason.UNABLE_TO_DISPLAY_TICKET -> R.string.tracking_state_unable_display_ticket
        JourneyTracking.NotReadyReason.EXPIRED_CLIENT -> R.string.tracking_state_expired_client
        JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY -> R.string.tracking_state_location_accuracy
        JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED -> R.string.tracking_state_airplane_mode_enabled
        JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE -> R.string.tracking_state_tracking_elsewhere
        else -> throw NoWhenBranchMatchedException()
    }

    override fun toString(): String {
        return this::class.simpleName.toString() + " - $reason"
    }
}
