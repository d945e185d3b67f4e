package app.drag

import android.graphics.Point
import android.view.WindowManager
import com.ralderel.sdk.core.internal.conversation.ui.MobileIndicatorView
import com.ralderel.sdk.core.internal.ui.dragabble.OverlayPositionUpdater

/**
 * Moves the chat's mobile indicator window while it is dragged, and publishes the new position to
 * the indicator's content.
 */
internal class SwipeHelper(private val view: MobileIndicatorView) : OverlayPositionUpdater {
    override fun updatePosition(params: WindowManager.LayoutParams) {
        if (view.isAttachedToWindow) {
            view.windowManager?.updateViewLayout(view, params)
        }
        view.position.value = Point(params.x, params.y)
    }
}
