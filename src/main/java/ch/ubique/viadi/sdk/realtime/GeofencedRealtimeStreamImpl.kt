/*
 * Base for geofenced realtime streams: keeps the current bounding-box filter in a state flow
 * starting at null, plus a websocket that stays null until assigned.
 */
package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.realtime.model.BoundingBoxFilter
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.WebSocket

internal abstract class GeofencedRealtimeStreamImpl<T> : GeofencedRealtimeStream<T> {
    internal val boundingBoxFilter: MutableStateFlow<BoundingBoxFilter?> = MutableStateFlow(null)
    internal var websocket: WebSocket? = null

    abstract override fun updateBoundingBoxFilter(newBoundingBoxFilter: BoundingBoxFilter, forceSend: Boolean)

    /**
     * Delegates with forceSend false, so subclasses implement only the two-argument form.
     */
    override fun updateBoundingBoxFilter(newBoundingBoxFilter: BoundingBoxFilter) {
        updateBoundingBoxFilter(newBoundingBoxFilter, false)
    }
}
