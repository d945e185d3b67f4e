/*
 * Defines a tracking event with no fields of its own, serialized under the type name "heartbeat",
 * that passes its source and timestamp straight to the TrackingEvent base.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("heartbeat")
internal class HeartbeatEvent : TrackingEvent {
    constructor(source: TrackingEventSource, timestamp: ServerTime) : super(source, timestamp)
}
