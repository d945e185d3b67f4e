package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.view.ViewGroup
import com.ralderel.sdk.core.internal.ui.dragabble.DragEvent
import com.ralderel.sdk.core.internal.ui.dragabble.DraggableOverlay

internal class DraggableOverlayObserver(
    val controller: CoBrowsingIndicatorController,
    val draggableOverlay: DraggableOverlay
) : (ViewGroup.LayoutParams) -> Unit {

    /**
     * Each call adds one more subscription. Every END_DRAG position is pushed into stateSubject
     * until the controller's disposables are cleared.
     */
    override fun invoke(layoutParams: ViewGroup.LayoutParams) {
        // Modify the subject in the controller according to the events that happen in the overlay.
        controller.disposables.add(
            draggableOverlay.events
                .filter { it is DragEvent.END_DRAG }
                .cast(DragEvent.END_DRAG::class.java)
                .subscribe { controller.stateSubject.onNext(it.position) }
        )
    }

}
