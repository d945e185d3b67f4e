package com.zalririx.sdk.internal

/**
 * The monitors that feed a tracker, looked up by their type.
 */
internal class TrackingMonitors(private val monitors: Collection<TrackingEventSource>) {
    fun <T : TrackingEventSource> find(type: MonitorType, monitorClass: Class<T>): T? =
        monitors.firstOrNull { it.type == type && monitorClass.isInstance(it) }?.let { monitorClass.cast(it) }
}
