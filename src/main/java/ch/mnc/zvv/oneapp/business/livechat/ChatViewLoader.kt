/*
 * Wraps the chat connector's callback-based calls in suspending functions so a coroutine can wait
 * for the chat view. A join by PIN goes first through the connector's page bridge; a null result
 * from it leads on to a second suspension for the view the connector provides.
 */
package ch.mnc.zvv.oneapp.business.livechat

import android.view.View
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ChatViewLoader(val connector: o4.ChatConnector) {
    var isReady: Boolean = false

    // Joins the conversation for the given PIN if there is one; otherwise, or when joining
    // yields no view, returns the client's main view.
    suspend fun loadView(pin: String?): View {
        if (pin != null) {
            val view = suspendCoroutine<View?> { continuation ->
                val onJoined = s1.JoinedViewCallback(this, continuation)
                val onError = io.sentry.android.core.internal.util.JoinFailureListener(x7.ContinuationHolder(continuation, 25), 12)
                val ralderelClient: a4.ClientBase = connector
                // When h() returns true, the failure listener fires at once and the bridge is
                // never called.
                if (ralderelClient.h()) {
                    onError.onFailure()
                } else {
                    val bridge: e4.PageBridge = ralderelClient.a.h as o4.ConnectorBridge
                    val onConversation = a4.b_2(19, ralderelClient, onJoined)
                    val onFailure = com.ralderel.sdk.core.internal.notification.call.activity.a_2(onError, 22)
                    bridge.callMethod(
                        "joinConversation",
                        arrayOf(pin),
                        com.ralderel.sdk.core.internal.module.conversation.e_2(onConversation, 3),
                        com.ralderel.sdk.core.internal.module.conversation.f_2(onFailure, 5)
                    )
                }
            }
            // A join that resumes with null falls through to the path used without a PIN.
            if (view != null) {
                return view
            }
        }
        return suspendCoroutine { continuation ->
            if (isReady) {
                continuation.resume(connector.w)
            } else {
                connector.j(f3.i(9, this, continuation), ChatErrorCallback(continuation))
            }
        }
    }
}
