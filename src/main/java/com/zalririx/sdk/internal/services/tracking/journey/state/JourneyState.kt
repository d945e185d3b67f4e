package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/**
 * The state of journey tracking, as the reducer moves it from event to event.
 */
sealed interface JourneyState

/**
 * Every journey state; those with a tracker carry the tracker they are about.
 */
sealed class JourneyStateWithTracker : JourneyState {
    /** Startup: local and server state are being synchronised. */
    data object Sync : JourneyStateWithTracker()

    data class NotReady(val reasons: Set<JourneyTracking.NotReadyReason>) : JourneyStateWithTracker()

    data class Ready(val stations: List<Station>) : JourneyStateWithTracker()

    data class CheckingIn(val tracker: Tracker) : JourneyStateWithTracker()

    data class Tracking(val tracker: Tracker) : JourneyStateWithTracker()

    data class TrackingIdle(
        val tracker: Tracker,
        val reasons: Set<JourneyTracking.TrackingIdleReason>,
    ) : JourneyStateWithTracker()

    data class CheckingOut(
        val tracker: Tracker,
        val reasons: Set<JourneyTracking.CheckingOutReason>,
    ) : JourneyStateWithTracker()

    data class Closing(val tracker: Tracker) : JourneyStateWithTracker()

    data class Closed(
        val trackerId: TrackerId,
        val closingSource: JourneyTracking.ClosingSource,
    ) : JourneyStateWithTracker()
}
