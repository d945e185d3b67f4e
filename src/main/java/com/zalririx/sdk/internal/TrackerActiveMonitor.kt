package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * While the server's active tracker belongs to another device, asks the trackers manager to
 * resume the trackers again every [intervalMillis] until the tracker is owned here again.
 */
internal class TrackerActiveMonitor(
    val scope: CoroutineScope,
    private val intervalMillis: Long = 60_000L,
) {
    var trackersManager: TrackersManager? = null

    var monitoringJob: Job? = null

    suspend fun monitor() {
        while (true) {
            delay(intervalMillis)
            trackersManager?.resumeTrackers()
        }
    }

    fun stopMonitoring() {
        monitoringJob?.cancel()
        monitoringJob = null
    }
}
