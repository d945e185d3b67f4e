package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/**
 * The outcome of one flush of a tracker's stored events to the server.
 */
internal sealed class FlushResult {
    abstract val trackerId: TrackerId

    /** [uploaded] events were sent; [remaining] are still stored. */
    data class Success(override val trackerId: TrackerId, val uploaded: Int, val remaining: Int) : FlushResult()

    /** The upload failed; the events stay stored for the next flush. */
    data class Failure(override val trackerId: TrackerId, val cause: Throwable?) : FlushResult()
}

/** Receives the result of each flush. */
internal interface FlushResultHandler {
    suspend fun handleFlushResult(flushResult: FlushResult)
}
