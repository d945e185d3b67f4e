/*
 * Feeds states and events to the top-level reduce function and compares each returned state by
 * equality. reduce may return null, so the !! marks steps that must produce a state. One test
 * walks a full journey; two check how a NotReady state recovers.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import org.junit.Assert.assertEquals
import org.junit.Test

// A journey from check-in to a backend close, step by step through the SDK's state reducer.
class JourneyStateReducerTest {

    /**
     * A minimal Tracker with only an id. The same instance is expected in every state, so equality
     * carries it through each step.
     */
    private val tracker = object : Tracker {
        override val trackerId: TrackerId = TrackerId.create("tracker-1")
        override val trackerStartTime: Instant? = null
        override val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellers>? = null
        override val trackerState: TrackerState? = null
    }

    @Test
    fun checkInTrackAndCloseByTheBackend() {
        // A Ready state with no entries and a check-in event move to CheckingIn with that tracker.
        var state = reduce(JourneyStateWithTracker.Ready(emptyList()), CheckInEvent(tracker))!!
        assertEquals(JourneyStateWithTracker.CheckingIn(tracker), state)

        // Starting tracking for the same tracker moves to Tracking.
        state = reduce(state, TrackingStartEvent(tracker))!!
        assertEquals(JourneyStateWithTracker.Tracking(tracker), state)

        // The first backend auto-close checkout only moves to Closing, still holding the whole
        // tracker.
        state = reduce(state, CheckoutEvent(CheckoutReason.BACKEND_AUTO_CLOSE))!!
        assertEquals(JourneyStateWithTracker.Closing(tracker), state)

        // The same checkout while Closing ends in Closed. That state keeps only the tracker id,
        // and the BACKEND_AUTO_CLOSE reason becomes the BACKEND closing source.
        state = reduce(state, CheckoutEvent(CheckoutReason.BACKEND_AUTO_CLOSE))!!
        assertEquals(
            JourneyStateWithTracker.Closed(tracker.trackerId, JourneyTracking.ClosingSource.BACKEND),
            state
        )
    }

    @Test
    fun connectivityBackAfterATransientReasonFallsBackToLoadingStations() {
        val notReady = JourneyStateWithTracker.NotReady(setOf(JourneyTracking.NotReadyReason.CONNECTIVITY))
        // With connectivity back and airplane mode off, the CONNECTIVITY reason is replaced by
        // LOADING_STATIONS instead of leaving an empty set.
        val next = reduce(notReady, ConnectivityEvent(isConnectivityAvailable = true, isAirplaneModeEnabled = false))
        assertEquals(JourneyStateWithTracker.NotReady(setOf(JourneyTracking.NotReadyReason.LOADING_STATIONS)), next)
    }

    @Test
    fun precisePermissionGrantedClearsTheInsufficientAccuracyReason() {
        val notReady = JourneyStateWithTracker.NotReady(setOf(JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION))
        // A granted FINE permission replaces the accuracy reason with LOADING_STATIONS, as in the
        // connectivity case.
        val next = reduce(notReady, LocationPermissionEvent(true, true, LocationPermissionChecker.LocationPermission.FINE))
        assertEquals(JourneyStateWithTracker.NotReady(setOf(JourneyTracking.NotReadyReason.LOADING_STATIONS)), next)
    }
}
