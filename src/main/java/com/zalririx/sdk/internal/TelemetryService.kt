/*
 * A suspending sink that telemetry events are sent through.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

internal interface TelemetryService {
    suspend fun send(event: TelemetryEvent)
}
