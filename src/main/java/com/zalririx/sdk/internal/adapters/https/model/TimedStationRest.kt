package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.TimedStation
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * REST model for a timed station
 */
@Serializable
internal data class TimedStationRest(
    override val stationId: String,
    override val stationName: String,
    @Serializable(with = InstantSerializer2::class)
    override val arriveAt: Instant?,
    @Serializable(with = InstantSerializer2::class)
    override val departAt: Instant?,
    @Polymorphic
    override val location: GeoJsonPoint?,
    @Serializable(with = InstantSerializer2::class)
    override val scheduledArriveAt: Instant?,
    @Serializable(with = InstantSerializer2::class)
    override val scheduledDepartAt: Instant?
) : TimedStation
