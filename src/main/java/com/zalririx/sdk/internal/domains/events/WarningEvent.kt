/*
 * Defines a serializable tracking event tagged "warning" that carries only an app source and the
 * given server timestamp.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("warning")
internal class WarningEvent : TrackingEvent {
    constructor(timestamp: ServerTime) : super(TrackingEventSource.APP, timestamp)
}
