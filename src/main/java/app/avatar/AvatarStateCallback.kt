package app.avatar

import app.dispatch2.TaggedRunnable
import com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay
import io.reactivex.rxjava3.functions.Consumer

/**
 * Receives the overlay's (avatar active, activity) pairs and shows or hides the indicator on the
 * main thread (TaggedRunnable kind 18).
 */
internal class AvatarStateCallback(private val overlay: SupportSessionOverlay) : Consumer<Any> {
    override fun accept(state: Any) {
        overlay.mainHandler.post(TaggedRunnable(18, state, overlay))
    }
}
