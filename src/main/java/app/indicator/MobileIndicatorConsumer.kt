package app.indicator

import com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes each resource of the overlay's indicator stream as the image its indicator shows
 * (avatarState, which the indicator view draws). Kind 29 is the only kind the overlay uses.
 */
internal class MobileIndicatorConsumer(
    private val overlay: SupportSessionOverlay,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(resource: Any) {
        overlay.avatarState.value = resource
    }
}
