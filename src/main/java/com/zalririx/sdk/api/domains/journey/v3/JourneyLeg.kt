package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant

/** One part of a journey: on public transport or not. */
interface JourneyLeg {
    val type: String
}

interface JourneyPTLeg : JourneyLeg {
    val routeInfo: RouteInfo
    val stations: List<TimedStation>
}

interface JourneyNonPTLeg : JourneyLeg {
    val startTime: Instant
    val endTime: Instant
    val transportType: NonPTTransportType
}

/** A stop on a leg, with its real and scheduled times. */
interface TimedStation {
    val stationId: String
    val stationName: String
    val arriveAt: Instant?
    val departAt: Instant?
    val location: GeoJsonPoint?
    val scheduledArriveAt: Instant?
    val scheduledDepartAt: Instant?
}

interface JourneyCheckin {
    val timestamp: Instant
}
