package app.jsbridge

import app.callbacks3.RalderelClient
import com.ralderel.sdk.core.internal.webview.RalderelWebView
import com.ralderel.sdk.core.internal.webview.WebViewController

/**
 * A module of the chat SDK's JavaScript bridge: it lives on the client's web view controller,
 * answers to its module name and handles the events the web page sends it.
 */
abstract class BaseJsModule(@JvmField val webViewController: WebViewController) {

    /** The client the module belongs to, set when the client registers it. */
    lateinit var client: RalderelClient

    abstract fun moduleName(): String

    internal open fun attachWebView(ralderelWebView: RalderelWebView?) {
    }

    abstract fun handleEvent(obj: Any?, key: String?)
}
