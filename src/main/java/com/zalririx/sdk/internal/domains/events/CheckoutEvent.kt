/*
 * Models the checkout tracking event: whether it came from a warning and its reason, with the
 * source and server timestamp passed to the TrackingEvent base.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "checkout" serial name tags this subtype in polymorphic output.
 */
@Serializable
@SerialName("checkout")
internal class CheckoutEvent : TrackingEvent {
    @SerialName("fromWarning") val fromWarning: Boolean
    @SerialName("reason") val reason: CheckoutReason
    constructor(fromWarning: Boolean, reason: CheckoutReason, eventSource: TrackingEventSource, timestamp: ServerTime) : super(eventSource, timestamp) {
        this.fromWarning = fromWarning
        this.reason = reason
    }
}
