package app.overlay

import android.content.Context
import app.callbacks.TaskRunnable
import com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Makes sure the overlay has its indicator view before the (avatar active, activity) pair is
 * handled: TaskRunnable kind 3 builds it once on the main thread, with the indicator configuration
 * stream; the debounced state that shows it is posted after it.
 */
internal class AvatarPositionUpdater(
    private val overlay: SupportSessionOverlay,
    private val context: Context,
    private val mobileIndicatorObservable: Observable<Any>,
) : Consumer<Any> {
    override fun accept(state: Any) {
        overlay.mainHandler.post(TaskRunnable(state, overlay, context, mobileIndicatorObservable, 3))
    }
}
