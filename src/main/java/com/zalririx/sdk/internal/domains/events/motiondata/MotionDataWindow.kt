package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The span of sensor samples the features of a [MotionDataEvent] were computed from.
 */
@Serializable
internal data class MotionDataWindow(
    @SerialName("start") @Serializable(InstantSerializer2::class) val start: Instant,
    @SerialName("end") @Serializable(InstantSerializer2::class) val end: Instant,
    @SerialName("sampleCount") val sampleCount: Int
)
