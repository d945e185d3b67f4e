/*
 * Schedules the periodic TelemetryWorker through WorkManager as one unique job, so each call swaps
 * the queued telemetry work for a new request.
 */
package com.zalririx.sdk.internal

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.telemetry.TelemetryWorker
import java.util.concurrent.TimeUnit

internal class TelemetryWorkScheduler(private val workManager: WorkManager) {

    fun enqueueTelemetry(upToTime: Instant) {
        // Asks for a 5-minute period, which WorkManager raises to its 15-minute minimum; runs only
        // on a connected network and backs off exponentially from 30 seconds. Input holds upToTime
        // in epoch millis under "upTo" and 5 under "maxretries".
        val request = PeriodicWorkRequestBuilder<TelemetryWorker>(
            5L, TimeUnit.MINUTES
        )
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    contentUriTriggers = emptySet()
                )
            )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                30L,
                TimeUnit.SECONDS
            )
            .addTag(TELEMETRY_WORK_TAG)
            .setInputData(
                workDataOf(
                    "upTo" to upToTime.toEpochMilli(),
                    "maxretries" to 5
                )
            )
            .build()
        DebugConfig.log("TelemetryWorkmanager", "Enqueuing work request")

        // REPLACE cancels the existing telemetry work, so the newest upToTime is the one in the
        // input data.
        workManager.enqueueUniquePeriodicWork(TELEMETRY_WORK_TAG, ExistingPeriodicWorkPolicy.REPLACE, request)
    }

    companion object {
        private const val TELEMETRY_WORK_TAG = "telemetry"
    }
}
