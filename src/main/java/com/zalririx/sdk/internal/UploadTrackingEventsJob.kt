/*
 * Uploads a tracker's events with a bearer token from the token source, normalizing position
 * events before sending and passing other events unchanged. run returns the API's upload result.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadTrackingEventsJob(
    val context: SuspendingCaller,
    val trackerId: TrackerId,
    val events: List<TrackingEvent>
) {
    suspend fun run(): Any? {
        val localTrackerId = trackerId.value()
        // The cast requires trackerIdProvider to be a CachingTokenSource; any other type throws
        // ClassCastException.
        val tokenSource = context.trackerIdProvider as CachingTokenSource
        // Reuse the cached token, otherwise load it on the IO dispatcher
        val accessToken = tokenSource.cached ?: withContext(Dispatchers.IO) { tokenSource.load() }

        return context.eventApi.upload(
            trackerId = localTrackerId,
            bearerToken = accessToken,
            events = events.map { if (it is PositionEvent) it.normalize() else it }
        )
    }
}
