/*
 * A TrackingEvent subtype with serial name "ticketOpened" and its source always set to APP.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticketOpened")
internal class TicketOpenedEvent : TrackingEvent {
    /**
     * The base constructor derives the clock source and the device time.
     */
    constructor(timestamp: ServerTime) : super(TrackingEventSource.APP, timestamp)
}
