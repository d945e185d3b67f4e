/*
 * Enqueues WorkManager jobs for flushing tracker data and for scheduling flushes, each kind as
 * unique work under its own name, so one new request of a kind either replaces or yields to the
 * queued one. Flushing requests run FlushingWorker with a network constraint and linear 10-second
 * backoff; scheduling requests run SchedulingWorker with no constraints. Every request carries the
 * tracker id, the interval in millis and the start-immediately and late-events flags under shared
 * keys.
 */
package com.zalririx.sdk.internal

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushingWorker
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.SchedulingWorker
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class WorkManagerTrackerFacade(
    private val workManager: WorkManager
) : WorkManagerFacade {
    /**
     * Example: startImmediately=false with a 60000 ms interval uses KEEP and a 60 s initial delay,
     * so if flushing work is already queued or running the new request is dropped; the returned id
     * is that of the built request either way. startImmediately=true uses REPLACE with no delay,
     * cancelling queued flushing work.
     */
    fun enqueueFlushing(
        trackerId: TrackerId,
        interval: Duration,
        startImmediately: Boolean,
        isLateEvents: Boolean
    ): UUID {
        DebugConfig.log(
            TAG,
            "enqueueFlushing() trackerId=$trackerId, interval=${interval.toMillis()} startImmediately=$startImmediately lateEvents=$isLateEvents"
        )
        val policy = if (startImmediately) {
            ExistingWorkPolicy.REPLACE
        } else {
            ExistingWorkPolicy.KEEP
        }
        val delay: Long =
            if (startImmediately) {
                0L
            } else {
                interval.toMillis()
            }
        val flushRequestBuilder = OneTimeWorkRequestBuilder<FlushingWorker>()
            .addTag(FLUSHING_WORK_TAG)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10L,
                TimeUnit.SECONDS
            ).setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    contentUriTriggers = emptySet()
                )
            ).setInputData(
                workDataOf(
                    TRACKER_ID_KEY to trackerId.value(),
                    INTERVAL_KEY to interval.toMillis(),
                    START_IMMEDIATELY_KEY to startImmediately,
                    LATE_EVENTS_KEY to isLateEvents
                )
            ).setInitialDelay(delay, TimeUnit.MILLISECONDS)
        val request = flushRequestBuilder.build()
        workManager.enqueueUniqueWork(FLUSHING_WORK_TAG, policy, request)
        return request.id
    }

    /**
     * Shortcut for an immediate, non-late flush; the interval still goes into the input data.
     */
    fun enqueueImmediateFlushing(trackerId: TrackerId, interval: Duration): UUID {
        DebugConfig.log(
            TAG,
            "enqueueImmediateFlushing() trackerId=$trackerId interval=${interval.toMillis()}"
        )
        return enqueueFlushing(trackerId, interval, startImmediately = true, isLateEvents = false)
    }

    /**
     * Scheduling work sets no constraints or backoff and replaces any queued scheduling request;
     * both flags are false.
     */
    fun enqueueScheduling(trackerId: TrackerId, interval: Duration): UUID {
        DebugConfig.log(
            TAG,
            "enqueueScheduling() trackerId=$trackerId flushingInterval=${interval.toMillis()}"
        )
        val request = OneTimeWorkRequestBuilder<SchedulingWorker>()
            .addTag(SCHEDULER_WORK_TAG)
            .setInputData(
                workDataOf(
                    TRACKER_ID_KEY to trackerId.value(),
                    INTERVAL_KEY to interval.toMillis(),
                    START_IMMEDIATELY_KEY to false,
                    LATE_EVENTS_KEY to false
                )
            ).build()
        workManager.enqueueUniqueWork(
            SCHEDULER_WORK_TAG,
            ExistingWorkPolicy.REPLACE,
            request
        )
        return request.id
    }

    /**
     * Shares the scheduling slot, so it replaces a pending enqueueScheduling request; uses a fixed
     * interval with both flags true and returns no id.
     */
    fun enqueueSchedulingForLateEvents(trackerId: TrackerId) {
        DebugConfig.log(
            TAG,
            "enqueueSchedulingForLateEvents() trackerId=$trackerId"
        )
        // Fixed at 10 seconds.
        val flushingInterval = Duration.ofMillis(10000L)
        val request = OneTimeWorkRequestBuilder<SchedulingWorker>()
            .addTag(SCHEDULER_WORK_TAG)
            .setInputData(
                workDataOf(
                    TRACKER_ID_KEY to trackerId.value(),
                    INTERVAL_KEY to flushingInterval.toMillis(),
                    START_IMMEDIATELY_KEY to true,
                    LATE_EVENTS_KEY to true
                )
            ).build()
        workManager.enqueueUniqueWork(
            SCHEDULER_WORK_TAG,
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    companion object {
        private const val TAG = "WorkManagerFacadeImpl"
        /**
         * Unique-work names: flushing and scheduling each occupy their own slot, independent of
         * each other.
         */
        private const val FLUSHING_WORK_TAG = "FLUSHING_WORK_TAG"
        private const val SCHEDULER_WORK_TAG = "SCHEDULER_WORK"
        private const val TRACKER_ID_KEY = "TRACKER_ID_KEY"
        private const val INTERVAL_KEY = "INTERVAL_KEY"
        private const val START_IMMEDIATELY_KEY = "START_IMMEDIATELY_KEY"
        private const val LATE_EVENTS_KEY = "LATE_EVENTS_KEY"
    }
}
