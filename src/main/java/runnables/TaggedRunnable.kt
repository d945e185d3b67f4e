package runnables

import android.content.Context
import android.view.WindowManager
import app.callbacks3.RalderelClient
import app.ui.wrapper.TaggedHolder
import backpress.BackPressRegistry

/**
 * Work the chat client's connection watcher posts to the main thread. Kind 5 (postOnMainThread):
 * the conversation closed while the chat page was shown in its own window (the B_2 modal state),
 * so the page leaves that window the way WebViewController.handleBackPress does: the web view goes
 * back to its hidden place in the activity, the window's compose view is removed and the back
 * callback is cancelled.
 */
class TaggedRunnable(private val holder: TaggedHolder, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val controller = (holder.target as RalderelClient).core ?: return
                controller.attachWebView()
                val overlay = controller.webView!!.ralderelModalViewHandler.composeView
                if (overlay != null) {
                    (overlay.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(overlay)
                }
                BackPressRegistry.current?.remove()
            }
            else -> throw UnsupportedOperationException("Runnable kind $kind is not in this program")
        }
    }
}
