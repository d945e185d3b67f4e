package com.ralderel.sdk.core.internal.webview

/**
 * Work the controller posts to its web view's thread. Kind 2 loads the visitor page once the
 * service worker is started, kind 4 reloads it while the worker is pooling (waiting for the page
 * to take it), kind 3 is deInit's final cleanup. Kinds 5, 0 and 1 (the set-up's steps before, on and
 * without the first load) have no code in this program: they do nothing.
 */
class ControllerTask(private val controller: WebViewController, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> controller.webView?.loadUrl(controller.visitorUrl)
            4 -> controller.webView?.reload()
            3 -> {
                controller.detachWebView()
                controller.webView?.destroy()
                controller.webView = null
                controller.destroyed = true
            }
            5, 0, 1 -> Unit
            else -> throw IllegalStateException("Unknown ControllerTask kind $kind")
        }
    }
}
