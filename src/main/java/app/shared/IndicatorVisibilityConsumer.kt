package app.shared

import android.app.Activity
import app.core.TaskRunnable
import com.ralderel.sdk.core.internal.conversation.ui.IndicatorEvent
import com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay
import com.ralderel.sdk.core.internal.ui.dragabble.DragEvent
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes the mobile indicator's drag events merged with its throttled clicks (TaggedRunnable kind 18).
 * A tap reports Click and then a drop: that drop runs the click path (TaskRunnable kind 9) on the main
 * thread. A drag shows the drop zone; its drop hides it again.
 */
internal class IndicatorVisibilityConsumer(
    private val overlay: SupportSessionOverlay,
    private val activity: Activity,
) : Consumer<Any> {
    private var clicked = false

    override fun accept(event: Any) {
        val dropZone = overlay.dragController
        when (event) {
            IndicatorEvent.Click -> clicked = true
            is DragEvent.DRAG -> if (!dropZone.dragState.isDragging) {
                dropZone.dragState.isDragging = true
                dropZone.setDropZoneVisible(activity, true, false)
            }
            is DragEvent.END_DRAG -> {
                if (clicked) {
                    overlay.mainHandler.post(TaskRunnable(overlay, activity, event, 9))
                } else {
                    dropZone.hide(activity, null, null)
                }
                clicked = false
            }
        }
    }
}
