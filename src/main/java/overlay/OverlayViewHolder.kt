package overlay

import androidx.compose.ui.platform.ComposeView

/**
 * Holds the compose view a chat web view is shown in while it sits in an overlay window; null
 * while the web view is not in one. The web view controller that made it is kept as owner.
 */
open class OverlayViewHolder(val owner: Any? = null) {
    var composeView: ComposeView? = null
}
