/*
 * Builds a new LocationOutdatedTimer on each get from the work manager, the fixed tag
 * TIMER_WORK_TAG and a diagnostics reference that wraps the tracking service.
 */
package com.zalririx.sdk.internal

import androidx.work.WorkManager

internal class TimerWorkProvider(
    private val module: SdkServiceFactory,
    private val workManager: B4.b_2<WorkManager>,
    private val trackingService: B4.b_2<BeOutTrackingServicePort>,
) : B4.b_2<LocationOutdatedTimer> {
    override fun get(): LocationOutdatedTimer {
        return LocationOutdatedTimer(
            workManager.get(),
            "TIMER_WORK_TAG",
            BeOutDiagnosticsReference(trackingService.get()),
        )
    }
}
