/*
 * Exposes a running journey through four nullable properties, so callers must cope with any of id,
 * start time, tickets or state being absent.
 */
package com.zalririx.sdk.api.services.tracking

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers

/** The running journey of a checked-in user. */
interface Tracker {
    val trackerId: TrackerId?
    val trackerStartTime: Instant?
    val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellers>?
    val trackerState: TrackerState?
}
