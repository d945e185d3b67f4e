/*
 * Waits until the slider leaves its initial anchor, then snaps it back once if the request flag is
 * set, and clears the flag.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

private suspend fun AnchoredDraggableState<StopKind>.snapIndicator(
    shouldSnapIndicator: MutableState<Boolean>,
    initialAnchor: StopKind
) {
    // snapshotFlow emits the current value first, so first returns at once if the slider already
    // left initialAnchor.
    snapshotFlow { currentValue != initialAnchor }
        .first { getBoolean(it) }
    // Both are checked again after resuming; clearing the flag limits the snap to one per request.
    if (shouldSnapIndicator.value && currentValue != initialAnchor) {
        snapTo(initialAnchor)
        shouldSnapIndicator.value = false
    }
}
