package com.zalririx.sdk.internal.domains.telemetry

import com.zalririx.sdk.api.domains.Instant

/**
 * One telemetry record: its name, when it happened and its parameters.
 */
internal data class TelemetryEvent(
    val name: String,
    val time: Instant,
    val parameters: Map<String, String?>,
) {
    constructor(type: Type, time: Instant, parameters: Map<String, String?>) : this(type.name, time, parameters)

    enum class Type {
        ServiceStart,
        TrackerResume,
    }
}
