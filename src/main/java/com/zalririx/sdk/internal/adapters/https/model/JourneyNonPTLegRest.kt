/*
 * REST model of a NonPT journey leg: start and end instants, both encoded via InstantSerializer2,
 * plus the transport type.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyNonPTLeg
import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(JourneyNonPTLegRest.TYPE)
internal data class JourneyNonPTLegRest(
    @Serializable(with = InstantSerializer2::class)
    override val startTime: Instant,
    @Serializable(with = InstantSerializer2::class)
    override val endTime: Instant,
    override val transportType: NonPTTransportType
) : JourneyLegRest(), JourneyNonPTLeg {
    /**
     * No backing field, so not serialized; always matches the SerialName.
     */
    override val type: String get() = TYPE

    companion object {
        internal const val TYPE = "NonPT"
    }
}
