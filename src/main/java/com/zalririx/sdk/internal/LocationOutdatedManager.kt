package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first

/**
 * Raises the location-outdated warning when no position arrives in time during a journey; each
 * position restarts the pending check (see [LocationOutdatedHandler]) and clears the warning.
 */
internal class LocationOutdatedManager(
    private val warningManager: WarningManager,
    ticker: Ticker,
    sdkScope: CoroutineScope,
    val dispatcherProvider: DispatcherProvider,
) {
    /** The pending check of the current timeout, if any. */
    var locationJob: Job? = null

    /** Goes off [timeoutMillis] after the last position. */
    val timer: Ticker = ticker

    val timeoutMillis: Long = 30_000L

    val scope: CoroutineScope = sdkScope

    /** Raises warnings. */
    @JvmField
    val listener = WarningsListener { warningManager.add(it) }

    /** A position came: its warnings are over. */
    val eventSink = WarningsSink { warningManager.remove(it) }

    /** Waits for the timer; when it goes off the location is outdated. */
    suspend fun checkLocationOutdated() {
        timer.ticks.first()
        DebugConfig.debug("k9", "onLocationOutdated()")
        listener.onWarnings(setOf(JourneyTracking.Warning.LocationOutdated))
    }

    fun interface WarningsListener {
        fun onWarnings(warnings: Set<JourneyTracking.Warning>)
    }

    fun interface WarningsSink {
        fun emit(warnings: Set<JourneyTracking.Warning>)
    }
}
