package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.realtime.model.BoundingBoxFilter
import kotlinx.coroutines.flow.Flow

/** The realtime messages of the vehicles inside a bounding box that the caller moves. */
interface GeofencedRealtimeStream<T> {
    val downstream: Flow<RealtimeMessage<T>>

    fun updateBoundingBoxFilter(newBoundingBoxFilter: BoundingBoxFilter) {
        updateBoundingBoxFilter(newBoundingBoxFilter, false)
    }

    fun updateBoundingBoxFilter(newBoundingBoxFilter: BoundingBoxFilter, forceSend: Boolean)
}
