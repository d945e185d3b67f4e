package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.AuthOutcome

/**
 * What the check-in station was found from: a beacon seen at the station or the device position.
 */
internal sealed class CheckInStationSource {
    abstract val timestamp: Instant

    data class Beacon(
        override val timestamp: Instant,
        val beacon: AuthOutcome,
    ) : CheckInStationSource()

    data class Position(
        override val timestamp: Instant,
        val position: GeoJsonPoint,
        val accuracy: Float,
    ) : CheckInStationSource()
}
