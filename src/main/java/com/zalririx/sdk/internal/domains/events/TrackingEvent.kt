/*
 * Serializable base for tracking events, each holding its source, when it happened, which clock
 * produced that time, and the device time at creation. Subclasses pass a ServerTime to the
 * secondary constructor, which splits it into a timestamp and a clock source and stamps the device
 * time.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.ClockMode
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.ClockSource
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Describes any event happened during tracking
 */
@Serializable
internal abstract class TrackingEvent(
    /**
     * The event source [TrackingEventSource]
     */
    @SerialName("source") val source: TrackingEventSource,
    /**
     * The time when the event happened
     */
    @SerialName("timestamp")  @Serializable(InstantSerializer2::class) val timestamp: Instant,
    /**
     * The source of [timestamp]
     */
    @SerialName("clockSource") val clockSource: ClockSource,
    /**
     * The device time when the event was stored
     */
    @SerialName("deviceTimestamp") @Serializable(InstantSerializer2::class) val deviceTimestamp: Instant
) {
    /**
     * Not serialized, so a decoded event starts with 0 here.
     */
    @Transient
    var persistenceId: Long = 0L

    /**
     * Any clock mode other than the three listed maps to CLIENT, and deviceTimestamp comes from
     * Instant.now() when the event is built, not from time.
     */
    constructor(
        source: TrackingEventSource,
        time: ServerTime
    ) : this(source, time.timestamp,
             when(time.clockMode) {
                 ClockMode.CLIENT -> ClockSource.CLIENT
                 ClockMode.CLIENT_SERVER -> ClockSource.CLIENT_SERVER
                 ClockMode.CLIENT_SERVER_FIXED_OFFSET -> ClockSource.CLIENT_SERVER_FIXED_OFFSET
                 else -> ClockSource.CLIENT
             },
             Instant.now()
    )
}
