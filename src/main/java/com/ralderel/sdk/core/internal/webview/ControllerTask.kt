package com.ralderel.sdk.core.internal.webview

/** Work the controller posts to its web view's thread. Kind 3 is deInit's final cleanup. */
class ControllerTask(private val controller: WebViewController, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                controller.detachWebView()
                controller.webView?.destroy()
                controller.webView = null
                controller.destroyed = true
            }
            else -> throw IllegalStateException("Unknown ControllerTask kind $kind")
        }
    }
}
