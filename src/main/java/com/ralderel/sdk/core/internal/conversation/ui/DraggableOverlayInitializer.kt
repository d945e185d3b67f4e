/*
 * Callback that builds a DraggableEvent carrying a fresh OverlayDragHandler and publishes it on
 * the indicator's indicatorSubject.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.graphics.Color
import app.avatar.OverlayDragHandler
import com.ralderel.sdk.core.internal.ui.dragabble.DraggableEvent
import com.ralderel.sdk.core.internal.ui.dragabble.DraggableOverlay

internal class DraggableOverlayInitializer(
    private val mobileIndicator: MobileIndicatorView,
    private val draggableOverlay: DraggableOverlay,
) : () -> Unit {
    override fun invoke() {
        val eventBus = mobileIndicator.indicatorSubject
        val initialX = mobileIndicator.width
        val initialY = mobileIndicator.height
        val overlayView = draggableOverlay.layoutParams
        val accentColor = Color.parseColor(mobileIndicator.participantInfo.value.colorHex)

        val dragHandler = OverlayDragHandler()
        val event = DraggableEvent()
        // The handler is assigned before publishing, so any receiver of the event finds it already
        // set.
        event.handler = dragHandler

        eventBus.onNext(event)
    }
}
