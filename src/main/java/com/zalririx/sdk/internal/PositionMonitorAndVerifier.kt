/*
 * Pairs a tracking event source with a location verifier as one source.
 */
package com.zalririx.sdk.internal

internal class PositionMonitorAndVerifier(
    val positionMonitor: TrackingEventSource,
    val locationVerifier: LocationVerifier
) : PositionMonitorAndVerifierSource
