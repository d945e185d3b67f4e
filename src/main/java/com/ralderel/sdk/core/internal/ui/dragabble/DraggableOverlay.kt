package com.ralderel.sdk.core.internal.ui.dragabble

import android.view.WindowManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** A view made draggable by DraggableUtils.attachDragListener: its window params and its events. */
class DraggableOverlay(
    @JvmField val layoutParams: WindowManager.LayoutParams,
    @JvmField val events: PublishSubject<DragEvent>,
    @JvmField val edgeEvents: Observable<*>,
)

typealias DragAttachment = DraggableOverlay

typealias DraggableAreaController = DraggableOverlay
