/*
 * Holds the time and optional station name of one end of a journey, decoded from JSON, with the at
 * value read by InstantSerializer2 instead of a default serializer.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.invoice.TemporalStation
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TemporalStationRest(
    @SerialName("at") @Serializable(with = InstantSerializer2::class) val at: Instant,
    @SerialName("stationName") val stationName: String?,
) : TemporalStation {
    override fun at(): Instant = at

    override fun stationName(): String? = stationName
}
