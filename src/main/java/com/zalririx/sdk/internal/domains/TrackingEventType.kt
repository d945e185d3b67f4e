/*
 * Kinds of tracking events, each tagged with the camel-case name used for it in serialized form.
 * For example, TICKET_CLOSED appears as ticketClosed and LIFE_CYCLE as lifeCycle, so renaming a
 * constant leaves the wire name unchanged.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName

internal enum class TrackingEventType {
    @SerialName("position")
    POSITION,

    @SerialName("activity")
    ACTIVITY,

    @SerialName("warning")
    WARNING,

    @SerialName("checkout")
    CHECKOUT,

    @SerialName("closed")
    CLOSED,

    @SerialName("ticketClosed")
    TICKET_CLOSED,

    @SerialName("ticketOpened")
    TICKET_OPENED,

    @SerialName("syncFailure")
    SYNC_FAILURE,

    @SerialName("power")
    POWER,

    @SerialName("connectivity")
    CONNECTIVITY,

    @SerialName("heartbeat")
    HEARTBEAT,

    @SerialName("lifeCycle")
    LIFE_CYCLE,

    @SerialName("clockInfo")
    CLOCK_INFO,

    @SerialName("beaconScan")
    BEACON_SCAN,

    @SerialName("data")
    DATA,
}
