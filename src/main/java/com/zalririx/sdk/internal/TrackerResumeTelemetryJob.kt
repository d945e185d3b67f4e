/*
 * Sends a TrackerResume telemetry event stamped now, with processTime set to elapsedRealtime minus
 * ElapsedTimeBase.startTime, as a string.
 */
package com.zalririx.sdk.internal

import android.os.SystemClock
import ch.mnc.zvv.oneapp.business.CommonUtils
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

internal class TrackerResumeTelemetryJob(val trackerRuntime: TrackersManager) {
    suspend fun run() {
        // For example, a startTime of 1000 and an elapsedRealtime of 4500 give a processTime of
        // "3500".
        trackerRuntime.telemetryService.send(
            TelemetryEvent(
                TelemetryEvent.Type.TrackerResume, Instant.now(),
                CommonUtils.singletonMap("processTime", (SystemClock.elapsedRealtime() - ElapsedTimeBase.startTime).toString())
            )
        )
    }
}
