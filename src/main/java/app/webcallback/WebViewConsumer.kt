package app.webcallback

import app.jsbridge.BaseJsModule
import app.session.SessionComponents
import com.ralderel.sdk.core.internal.webview.RalderelWebView
import java.util.function.Consumer

/**
 * The set-up step's callback (TaggedRunnable kind 19 hands it the controller's web view): the
 * session's JS modules are registered on their controller under their names, where the bridge
 * finds them for the page's events, and attached to the web view if there is one.
 */
class WebViewConsumer(@JvmField val components: SessionComponents) : Consumer<RalderelWebView?> {

    override fun accept(webView: RalderelWebView?) {
        val modules = ArrayList<BaseJsModule>()
        listOf(components.bridge, components.sessionHelper, components.webViewCore).forEach {
            if (it is BaseJsModule) modules.add(it)
        }
        (components.workers as? List<*>)?.forEach { if (it is BaseJsModule) modules.add(it) }
        for (module in modules) {
            synchronized(module.webViewController) {
                module.webViewController.modules[module.moduleName()] = module
            }
            if (webView != null) {
                module.attachWebView(webView)
                module.registerJavascriptInterface(webView)
            }
        }
    }
}
