/*
 * Holds the shared state of one co-browsing indicator: a subject with its current drag position,
 * slots for its indicator and overlay views, and a disposable bag for its subscriptions.
 * DraggableOverlayObserver pushes each end-of-drag position into the subject and adds its
 * subscription to the bag.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import app.cobrowsing.MobileCoBrowsingConfig
import app.context.CoBrowsingIndicatorConfig
import com.ralderel.sdk.core.internal.ui.dragabble.DragPosition
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingIndicatorView
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.IndicatorOverlayView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import wrapper.IndicatorResourceWrapper

internal class CoBrowsingIndicatorController(
    val mobileCoBrowsingConfig: MobileCoBrowsingConfig,
    val coBrowsingIndicatorConfig: CoBrowsingIndicatorConfig,
    val callback: ((Any?) -> Any?)?,
    val cobrowsingIndicatorResource: Observable<IndicatorResourceWrapper>,
) {
    // Initialize the state subject with the configured initial position.
    val stateSubject: BehaviorSubject<DragPosition> =
        BehaviorSubject.createDefault(
            when (coBrowsingIndicatorConfig.initialPosition.ordinal) {
                // The initial position's ordinal picks a fixed DragPosition code, and any ordinal
                // past 3 throws.
                0 -> DragPosition(10)
                1 -> DragPosition(6)
                2 -> DragPosition(5)
                3 -> DragPosition(9)
                else -> throw NoWhenBranchMatchedException()
            }
        )
    var indicator: CobrowsingIndicatorView? = null
    var indicatorOverlay: IndicatorOverlayView? = null
    val disposables = CompositeDisposable()
}
