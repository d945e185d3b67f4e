package com.zalririx.sdk.internal

/**
 * The kind of a tracking monitor; the tracker's monitors are looked up by it.
 */
internal enum class MonitorType {
    POSITION,
    LIFECYCLE,
    IDLE_ANALYTICS,
}
