package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.TrackerClientOptionSerializer
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationsAndTravellersRest
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so by default each JSON key must be present, including those
 * for nullable properties, unless the Json configuration relaxes this.
 */
@Serializable
internal data class TrackerDataRest(
    val id: String,
    @Contextual
    val communityId: CommunityId,
    @Serializable(with = InstantSerializer::class)
    val checkedInAt: Instant,
    @Serializable(with = InstantSerializer::class)
    val checkedOutAt: Instant?,
    val checkInStationId: String,
    val checkInStationName: String,
    val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellersRest>,
    val clientOptions: Set<@Serializable(with = TrackerClientOptionSerializer::class) TrackerClientOption?>?,
    val beaconScanning: BeaconScanning?,
    val owned: Boolean,
    val externalData: Map<String, String>?,
) {
    /**
     * A null option set becomes an empty set, and null entries are dropped, so [A, null] becomes
     * {A}; the owned flag is not passed to TrackerData.
     */
    fun toDomain() = TrackerData(
        id = TrackerId.create(id),
        communityId = communityId,
        checkedInAt = checkedInAt,
        checkInStationId = checkInStationId,
        checkInStationName = checkInStationName,
        travelAuthorisationsAndTravellers = travelAuthorisationsAndTravellers,
        beaconScanning = beaconScanning,
        externalData = externalData,
        clientOptions = clientOptions?.filterNotNull()?.toSet() ?: setOf(),
        checkedOutAt = checkedOutAt,
    )
}
