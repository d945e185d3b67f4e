/*
 * Maps domain check-in station sources into a serializable REST model with two variants: a
 * position fix with accuracy, or a beacon sighting. kotlinx.serialization encodes the sealed class
 * polymorphically, tagging each variant with its SerialName ("position" or "beacon"), and
 * timestamps go through InstantSerializer. Callers build instances through fromDomain, which
 * flattens the nested beacon identifiers into top-level fields.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.domains.CheckInStationSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed class CheckInStationSourceRest {

    @Serializable
    @SerialName("position")
    data class Position(
        @Serializable(with = InstantSerializer::class)
        val timestamp: Instant,
        val position: GeoJsonPoint,
        val accuracy: Float,
    ) : CheckInStationSourceRest()

    @Serializable
    @SerialName("beacon")
    data class Beacon(
        @Serializable(with = InstantSerializer::class)
        val timestamp: Instant,
        val uuid: String,
        val major: Int,
        val minor: Int,
    ) : CheckInStationSourceRest()

    companion object {

        fun fromDomain(domain: CheckInStationSource): CheckInStationSourceRest {
            // This when has no else branch, so it compiles only while it covers every
            // CheckInStationSource subtype; adding a domain subtype requires a matching branch and
            // REST variant.
            return when (domain) {
                is CheckInStationSource.Beacon -> {
                    Beacon(
                        timestamp = domain.timestamp,
                        uuid = domain.beacon.uuid,
                        major = domain.beacon.major,
                        minor = domain.beacon.minor,
                    )
                }
                is CheckInStationSource.Position -> {
                    Position(
                        timestamp = domain.timestamp,
                        position = domain.position,
                        accuracy = domain.accuracy,
                    )
                }
            }
        }

    }

}
