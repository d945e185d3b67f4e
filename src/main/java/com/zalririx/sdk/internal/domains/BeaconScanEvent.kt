/*
 * Tracking event for a beacon scan, with serial name "beaconScan", that adds AuthOutcome list to
 * the source and timestamp it passes to TrackingEvent.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.AuthOutcome
import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("beaconScan")
internal class BeaconScanEvent : TrackingEvent {
    val beacons: List<AuthOutcome>

    constructor(
        beacons: List<AuthOutcome>,
        source: TrackingEventSource,
        timestamp: ServerTime
    ) : super(source, timestamp) {
        this.beacons = beacons
    }

    /**
     * Throws NoSuchElementException when beacons is empty, because the constructor accepts an
     * empty list.
     */
    val firstBeacon: AuthOutcome
        get() = beacons.first()
}
