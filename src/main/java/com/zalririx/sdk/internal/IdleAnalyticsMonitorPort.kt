package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.DataEvent
import kotlinx.coroutines.Job

/**
 * The idle-analytics monitor as the trackers see it: while listeners are registered, its
 * observers' data events reach them.
 */
internal interface IdleAnalyticsMonitorPort {
    val type: MonitorType

    fun addListener(listener: IdleAnalyticsListener)

    fun removeListener(listener: IdleAnalyticsListener)

    fun stopObservers()
}

internal fun interface IdleAnalyticsListener {
    fun onDataEvent(event: DataEvent)
}

/**
 * One source of device data watched while the tracker is idle; [job] runs while it listens.
 */
internal interface IdleAnalyticsObserver {
    val job: Job?

    fun startListening(callback: (DataEvent) -> Unit)
}
