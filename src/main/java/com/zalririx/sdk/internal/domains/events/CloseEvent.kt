/*
 * Models a close tracking event with no fields of its own, only the base source and timestamp,
 * tagged "closed" when serialized.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("closed")
internal class CloseEvent : TrackingEvent {
    constructor(source: TrackingEventSource, timestamp: ServerTime) : super(source, timestamp)
}
