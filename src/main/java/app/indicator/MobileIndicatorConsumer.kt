package app.indicator

import com.ralderel.sdk.core.internal.conversation.ui.BitmapResource
import com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay
import io.reactivex.rxjava3.functions.Consumer

/**
 * Subscribed to the overlay's indicator stream, which RalderelClient feeds with its overlay
 * settings (MobileIndicatorView draws from them itself). A bitmap on the stream becomes the image
 * the indicator shows (avatarState); what kind 29 did with the settings is not in the tree.
 */
internal class MobileIndicatorConsumer(
    private val overlay: SupportSessionOverlay,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(resource: Any) {
        if (resource is BitmapResource) {
            overlay.avatarState.value = resource
        }
    }
}
