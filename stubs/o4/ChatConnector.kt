// Stand-in for the live-chat SDK's connector (shrinker-renamed o4.c_2) and its bridge (o4.b_2); no
// registry serves the SDK. It talks to the chat service that the property ralderel.chat.baseUrl names
// (the replacement on this machine, stubs/backend/ChatService.kt), off the main thread, and answers on
// it. Connecting succeeds when the service answers; the client's main view is a WebView showing the
// page of the client's conversation (a new one, unless a code joined one); the bridge's
// joinConversation joins the conversation of a code, and tells its failure callback the error kind and
// message when no conversation has the code or the service does not answer. Without the service, or
// for another bridge call, the error callbacks the app passes are told. The session observables (l4.SessionEvents)
// hear of an active conversation and new messages.
package o4

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

class ChatConnector : a4.ClientBase() {
    /** The client's main view, set once the client runs. */
    lateinit var w: View

    /** The co-browsing widgets the client was started with. */
    @JvmField
    val components: MutableList<com.ralderel.sdk.module.mobilecobrowsing.internal.f_2> = ArrayList()

    /** The chat service's address; null for a client that never connected. */
    internal var service: String? = null

    /** The conversation the main view shows (id, code, messages); null until one is started or joined. */
    @Volatile
    internal var conversation: JSONObject? = null

    fun j(onReady: (Any?) -> Unit, onError: W3.ConnectErrorCallback) {
        if (service == null) return onError.onConnectError(Z3.ConnectErrorKind.NETWORK_ERROR, UNAVAILABLE)
        if (conversation != null) return onReady(w)
        call("api/conversations", "POST") { _, body ->
            if (body == null) onError.onConnectError(Z3.ConnectErrorKind.NETWORK_ERROR, UNAVAILABLE) else { show(JSONObject(body)); onReady(w) }
        }
    }

    /** Shows [c]'s page in the main view; the session observable b hears that a conversation is active. */
    internal fun show(c: JSONObject) {
        conversation = c
        (w as WebView).loadUrl(service + c.getString("id"))
        l4.SessionEvents.conversationShown.onNext(Unit)
    }

    /** Sends [method] [path] to the service; [onAnswer] gets the status (-1: no answer) and a 200's body on the main thread. */
    internal fun call(path: String, method: String, onAnswer: (Int, String?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        thread { fetch(path, method).let { (status, body) -> main.post { onAnswer(status, body) } } }
    }

    private fun fetch(path: String, method: String): Pair<Int, String?> = runCatching {
        (URL(service + path).openConnection() as HttpURLConnection).run {
            requestMethod = method
            if (method == "POST") { doOutput = true; outputStream.close() }
            responseCode to (if (responseCode == 200) inputStream.use { it.readBytes().decodeToString() } else null)
        }
    }.getOrDefault(-1 to null)

    /** Looks at the shown conversation every two seconds: new messages in it are a refresh signal (l4.SessionEvents.newMessages). */
    private fun watch() = thread(isDaemon = true) {
        var seen: Pair<String, Int>? = null
        while (true) {
            Thread.sleep(2000)
            val id = conversation?.getString("id") ?: continue
            val count = fetch("api/conversations/$id", "GET").second?.let { JSONObject(it).getJSONArray("messages").length() } ?: continue
            if (seen?.first == id && count > seen.second) Handler(Looper.getMainLooper()).post { l4.SessionEvents.newMessages.onNext(Unit) }
            seen = id to count
        }
    }

    companion object {
        const val UNAVAILABLE = "The live chat service is not available."

        /** The companion itself, under the SDK's shrunk name, which its log calls read first. */
        val G get() = this

        @JvmStatic
        fun l(
            application: Application,
            activity: Activity,
            options: X3.ClientOptions,
            activeState: MutableSharedFlow<*>,
            onConnected: (Any?) -> Unit,
            onError: W3.ConnectErrorCallback,
        ) {
            val client = ChatConnector()
            client.service = System.getProperty("ralderel.chat.baseUrl") ?: return onError.onConnectError(Z3.ConnectErrorKind.NETWORK_ERROR, UNAVAILABLE)
            client.call("api/conversations", "GET") { status, _ ->
                if (status < 0) return@call onError.onConnectError(Z3.ConnectErrorKind.NETWORK_ERROR, UNAVAILABLE)
                client.w = WebView(application)
                client.a.h = ConnectorBridge(client)
                client.watch()
                onConnected(client)
            }
        }
    }
}

class ConnectorBridge(@JvmField val client: ChatConnector) : e4.PageBridge {
    override fun callMethod(
        method: String,
        args: Array<String>,
        onResult: com.ralderel.sdk.core.internal.module.conversation.e_2,
        onFailure: com.ralderel.sdk.core.internal.module.conversation.f_2,
    ) {
        if (method != "joinConversation") return onFailure.a()
        client.call("api/conversations?code=" + URLEncoder.encode(args[0], "UTF-8"), "GET") { status, body ->
            if (body != null) {
                client.show(JSONObject(body))
                onResult.onResult(JSONArray().put(JSONObject(body)))
            } else if (status == 404) {
                onFailure.onResult(errors.ErrorType.EXECUTION, "No conversation has the code ${args[0]}.", null, null)
            } else {
                onFailure.onResult(errors.ErrorType.INTERNAL, ChatConnector.UNAVAILABLE, null, null)
            }
        }
    }
}
