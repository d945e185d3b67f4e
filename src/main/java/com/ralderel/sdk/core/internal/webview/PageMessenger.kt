package com.ralderel.sdk.core.internal.webview

import org.json.JSONObject
import scripts.WebViewScript

/**
 * Sends to the page in the controller's web view: module events, answers to the page's calls and
 * calls of the page's modules. The page's side of the bridge is not in the tree: the global
 * ([PAGE_BRIDGE]) and function names the scripts call are mine.
 */
class PageMessenger(private val controller: WebViewController) {

    /** Tells the page's module [module] of the native event [event] with [value]. */
    fun logEvent(module: String, event: String, value: Any?) {
        send("onNativeEvent", module, event, value)
    }

    /** Answers the page's call [callId] with [payload]; [success] false marks a failure. */
    fun respond(callId: String?, payload: String?, success: Boolean) {
        send("onNativeResponse", callId, payload, success)
    }

    /** Answers the page's call [callId] with the failure [error]. */
    fun fail(callId: String?, error: Exception) {
        respond(callId, error.message, false)
    }

    /** Calls [method] of the page's module [module]; the page answers under [callId]. */
    fun call(module: String, method: String, args: Any?, callId: String) {
        send("callFunction", module, method, args, callId)
    }

    private fun send(function: String, vararg args: Any?) {
        val webView = controller.webView ?: return
        val script = args.joinToString(",", "$PAGE_BRIDGE.$function(", ");") { arg ->
            when (val value = JSONObject.wrap(arg)) {
                null -> "null"
                is String -> JSONObject.quote(value)
                else -> value.toString()
            }
        }
        webView.post(WebViewScript(webView, script, { null }, 0))
    }

    companion object {
        const val PAGE_BRIDGE = "window.RalderelNativeBridge"
    }
}
