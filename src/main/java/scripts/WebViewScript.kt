package scripts

import android.webkit.WebView

/**
 * Runs [script] in [webView] when posted to the view's thread and hands the page's result to
 * [callback]. [kind] is the tag its caller builds it with.
 */
class WebViewScript(
    private val webView: WebView,
    private val script: String,
    private val callback: (Any?) -> Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        webView.evaluateJavascript(script) { result -> callback(result) }
    }
}
