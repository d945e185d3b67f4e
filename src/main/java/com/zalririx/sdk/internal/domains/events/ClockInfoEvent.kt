package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Kotlin property isFromCheckin is encoded under the key fromCheckin, and the class as
 * clockInfo.
 */
@Serializable
@SerialName("clockInfo")
class ClockInfoEvent(
    @SerialName("fromCheckin") val isFromCheckin: Boolean,
    @SerialName("timeZone") val timeZone: String,
    source: TrackingEventSource,
    timestamp: ServerTime
) : TrackingEvent(source, timestamp)
