@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors

/**
 * Sets the swipe button anchors to start and end
 */
internal suspend fun AnchoredDraggableState<StopKind>.snapSlider(maxOffset: Float) {
    // create anchor with stops
    val newAnchors = DraggableAnchors {
        StopKind.Start at 0f
        StopKind.End at maxOffset
    }

    // pick the new anchor closest to the current offset
    val result = if (offset.isNaN()) {
        // A NaN offset means no anchors are set yet, so the existing target is kept.
        targetValue
    } else {
        newAnchors.closestAnchor(offset) ?: targetValue
    }

    // Anchors are only replaced when they differ, so an unchanged maxOffset keeps the current
    // target.
    if (this.anchors != newAnchors) {
        this.updateAnchors(newAnchors, result)
    }
}
