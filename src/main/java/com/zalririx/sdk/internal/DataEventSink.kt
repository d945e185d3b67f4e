package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent

/**
 * Stores the events produced while a tracker runs under that tracker's id.
 */
internal class DataEventSink(
    private val eventsSqliteAdapter: EventsSqliteAdapter,
    private val trackerId: TrackerId,
) {
    /** The processor of the tracker whose events this sink stores. */
    var processor: TrackerProcessor? = null

    fun record(event: TrackingEvent) {
        eventsSqliteAdapter.insert(trackerId, event)
    }

    fun send(event: DataEvent) = record(event)

    fun onDataEvent(event: DataEvent) = record(event)
}

/**
 * The local store of the trackers' events.
 */
internal interface EventsSqliteAdapter {
    /** Returns the new row id, -1 on failure. */
    fun insert(trackerId: TrackerId, event: TrackingEvent): Long

    fun delete(trackerId: TrackerId)
}
