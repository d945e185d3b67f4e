/*
 * Handles a JavaScript call from a WebView, which Android delivers on a background thread, by
 * serializing CommonHelper(9) with Gson and sending that JSON back through the core module's web
 * view controller under the caller's conversation id.
 */
package app.webview.bridge

import android.webkit.JavascriptInterface
import app.fingerprint.FingerprintAuthListener
import app.jsbridge.BaseJsModule
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import com.google.gson.Gson

class ConversationJsBridge(val coreModule: RalderelCoreModule) {

    /**
     * This method is called from the JS side.
     */
    @JavascriptInterface
    fun onNewConversation(
        conversationId: String,
        subject: String,
        agent: String,
        jsonPayload: String
    ) {
        agent.equals("null", ignoreCase = true)
        if (!jsonPayload.equals("null", ignoreCase = true)) {
            // Parsing still runs, so malformed JSON other than "null" makes Gson throw before any
            // reply is sent.
            Gson().fromJson(jsonPayload, FingerprintAuthListener::class.java)
        }
        val pageSetupJson = Gson().toJson(CommonHelper(9))
        coreModule.webViewController.p.respond(conversationId, pageSetupJson, true)
    }
}
