package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

/**
 * Keeps the metrics of the running tracker: started with its id, told of the check-in, reset when
 * the tracker ends.
 */
internal interface TrackingMetricsHelper {
    suspend fun start(trackerId: TrackerId)

    suspend fun onCheckIn(trackerData: TrackerData)

    suspend fun reset()
}

/**
 * Records the idle analytics data event that precedes a check-in.
 */
internal fun interface IdleAnalyticsDataEventCreator {
    suspend fun create()
}
