package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption

/**
 * A tracker as the SDK keeps it: where and when it was checked in, its tickets and travellers, and
 * the options the server set on it.
 */
data class TrackerData(
    val id: TrackerId,
    val communityId: CommunityId?,
    val checkedInAt: Instant,
    val checkInStationId: String,
    val checkInStationName: String?,
    override val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellers>,
    val beaconScanning: BeaconScanning?,
    val externalData: Map<String, String>?,
    val clientOptions: Set<TrackerClientOption>,
    val checkedOutAt: Instant?,
) : Tracker, TrackerDataX {
    override val trackerId: TrackerId
        get() = id

    override val trackerStartTime: Instant
        get() = checkedInAt

    override val trackerState: TrackerState
        get() = if (checkedOutAt != null) TrackerState.CLOSED else TrackerState.TRACKING
}
