// Stand-in for the check-in SDK's SdkState (package com.zalririx.sdk.api.services.tracking), which no
// registry serves. Its cases follow the SDK's JourneyTracking.Listener callbacks.
package com.zalririx.sdk.api.services.tracking

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/** The state of journey tracking, as JourneyTracking.sdkState() reports it. */
sealed class SdkState {
    /** Startup synchronisation. */
    object Sync : SdkState()

    class NotReady(val reasons: Set<JourneyTracking.NotReadyReason>) : SdkState()

    /** Ready to check in at one of [nearbyStations]. */
    class Ready(val nearbyStations: List<Station>) : SdkState()

    object CheckingIn : SdkState()

    class Tracking(val tracker: Tracker) : SdkState()

    class TrackingIdle(val tracker: Tracker, val reasons: Set<JourneyTracking.TrackingIdleReason>) : SdkState()

    class CheckingOut(val reasons: Set<JourneyTracking.CheckingOutReason>) : SdkState()

    object Closing : SdkState()

    class Closed(val trackerId: TrackerId, val closingSource: JourneyTracking.ClosingSource) : SdkState()
}
