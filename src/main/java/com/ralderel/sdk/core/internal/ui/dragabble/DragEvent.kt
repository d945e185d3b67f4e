package com.ralderel.sdk.core.internal.ui.dragabble

import android.graphics.Point

/**
 * What a dragged overlay reports: the touch going down, each move, the drop (each with the window
 * position and the screen edges it touches) and a long press.
 */
sealed class DragEvent {
    class START_DRAG(@JvmField val point: Point, @JvmField val position: DragPosition) : DragEvent()

    class DRAG(@JvmField val point: Point, @JvmField val position: DragPosition) : DragEvent()

    class END_DRAG(@JvmField val point: Point, @JvmField val position: DragPosition) : DragEvent()

    object LONG_PRESS : DragEvent()
}

typealias OverlayDownEvent = DragEvent.START_DRAG

typealias OverlayMoveEvent = DragEvent.DRAG

typealias OverlayDropEvent = DragEvent.END_DRAG

/** The overlay was pushed to a side edge (left or right) or brought back from it. */
data class OverlayEdgeEvent(val isBubbleInteraction: Boolean, val isLeft: Boolean)
