/*
 * Models a clock-info tracking event: a time zone string and whether it was sent at checkin, with
 * source and timestamp forwarded to the TrackingEvent base.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("clockInfo")
internal class ClockInfoEvent : TrackingEvent {
    /**
     * The Kotlin name isFromCheckin is serialized under the key fromCheckin.
     */
    @SerialName("fromCheckin") val isFromCheckin: Boolean
    @SerialName("timeZone") val timeZone: String
    constructor(isFromCheckin: Boolean, timeZone: String, source: TrackingEventSource, timestamp: ServerTime) : super(source, timestamp) {
        this.isFromCheckin = isFromCheckin
        this.timeZone = timeZone
    }
}
