/*
 * Reads telemetry rows picked by a cutoff given in epoch milliseconds and rebuilds each one as a
 * TelemetryEvent, decoding its parameters from a JSON string map.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import kotlinx.serialization.decodeFromString

internal suspend fun TelemetryRepository.getEvents(since: Instant) = try {
    database
        .telemetryQueries
        .selectEventsByTime(since.toEpochMilli())
        .executeAsList()
        .map { event ->
            TelemetryEvent(
                event.name,
                Instant.ofEpochMilli(event.time),
                event.parameters?.let { JsonHolder.json.decodeFromString<Map<String, String>?>(it) }!!
            )
        }
} catch (e: Exception) {
    if (DebugConfig.enabled) Log.e("TelemetrySqliteAdapter", "getEvents", e)
    emptyList()
}
