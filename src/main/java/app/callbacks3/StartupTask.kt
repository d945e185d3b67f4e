package app.callbacks3

import com.ralderel.sdk.core.internal.ui.dragabble.DragEvent
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.jvm.internal.Ref

/**
 * The long press of a draggable overlay, posted when the touch goes down: when [enabled] and no
 * drag has started, it reports a long press and marks it done, so the release is not a click.
 */
class StartupTask(
    private val enabled: Boolean,
    private val isDragging: Ref.BooleanRef,
    private val dragEvents: PublishSubject<DragEvent>,
    private val longPressTriggered: Ref.BooleanRef,
) : Runnable {
    override fun run() {
        if (enabled && !isDragging.element) {
            dragEvents.onNext(DragEvent.LONG_PRESS)
            longPressTriggered.element = true
        }
    }
}
