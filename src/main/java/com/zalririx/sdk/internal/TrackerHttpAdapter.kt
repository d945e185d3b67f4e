package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import common.Outcome

/**
 * The tracker calls to the server.
 */
internal interface TrackerHttpAdapter {
    suspend fun createTracker(params: CheckInParamsWithPositions): Outcome<TrackerDataRest, ErrorResponseInternal>

    suspend fun getActiveTracker(): Outcome<TrackerDataRest, ErrorResponseInternal>
}

/**
 * The trackers stored on the device.
 */
internal interface TrackerSqliteAdapter {
    /** Returns the new row id, -1 on failure. */
    fun insert(trackerData: TrackerData): Long

    fun getAll(): List<TrackerData>

    fun delete(trackerData: TrackerData)
}
