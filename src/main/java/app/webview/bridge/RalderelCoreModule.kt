package app.webview.bridge

import android.app.Application
import app.callbacks3.DispatchingConsumer
import app.callbacks3.RalderelClient
import common.ParticipantInfo
import app.context.FloatingElementInfo
import pushapi.PushNotification
import app.database.ConnectivityObserver
import errors.ErrorType
import app.fingerprint.FingerprintAuthListener
import app.jsbridge.CoreModule
import app.jsbridge.errors.JsArgumentException
import app.jsbridge.errors.JsCallException
import app.support.MultiHelper
import app.ui.NativeUiVisibility
import com.google.gson.Gson
import com.ralderel.sdk.core.internal.module.conversation.ConversationStubMapper
import com.ralderel.sdk.core.internal.utils.SdkLog
import com.ralderel.sdk.core.internal.webview.WebViewController
import com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Optional

class RalderelCoreModule(
    client: RalderelClient,
    webViewController: WebViewController,
    application: Application,
    multiHelper: MultiHelper,
    webViewInterceptors: Array<out CapturingModule>,
    clientInstanceIds: Array<String>,
) : CoreModule(client, webViewController, application, multiHelper, webViewInterceptors, clientInstanceIds) {

    /**
     * Starts at false so subscribers get a value before the page has reported agent availability.
     */
    val agentAvailableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** The last unread-message count the page reported ("unreadMessagesCountChanged"). */
    var unreadMessagesCount = 0

    override fun registerJavascriptInterface(webView: com.ralderel.sdk.core.internal.webview.RalderelWebView) {
        // The name given here is the global that page scripts call this bridge through.
        webView.addJavascriptInterface(ConversationJsBridge(this), "RalderelCoreModule")
    }

    override fun clearState() {
    }

    /**
     * This method gets called from the JS core.
     */
    override fun handleEvent(event: Any?, method: String) {
        // Each branch either handles its event or throws JsArgumentException, and unknown method
        // names also throw, so every new JS event needs its own branch.
        when (method) {
            "UiPreloaded" -> {
                // An empty Optional is a bare signal, since this event carries no payload.
                client.uiPreloadedSubject.onNext(Optional.empty())
            }

            "UIReady" -> {
                client.setVisible(true)
            }

            "personChanged" -> {
                val eventJson = event as? JSONObject
                    ?: throw JsArgumentException("RalderelCoreModule", method, event)
                // A missing id or displayName, or a non-string label, becomes a
                // JsArgumentException naming "id". Absent or JSON-null labels give an empty list.
                val person = try {
                    ConnectivityObserver(
                        eventJson.getString("id"),
                        eventJson.getString("displayName"),
                        if (eventJson.isNull("labels")) {
                            emptyList<String>()
                        } else {
                            val jArray = eventJson.getJSONArray("labels")
                            buildList {
                                for (i in 0 until jArray.length()) {
                                    add(jArray.getString(i))
                                }
                            }
                        },
                    )
                } catch (e: JSONException) {
                    throw JsArgumentException(method, "id", null)
                }
                client.sessionStateSubject.onNext(person)
            }

            "AgentAvailable" -> {
                val hasAgentsAvailable =
                    event as? Boolean ?: throw JsArgumentException("RalderelCoreModule", method, event)
                agentAvailableSubject.onNext(hasAgentsAvailable)
            }

            "setNativeUiVisibility" -> {
                val array = event as? JSONArray
                // The first element must be present and non-null. optBoolean then falls back to
                // true if it cannot be read as a boolean.
                if (array == null || array.length() < 1 || array.isNull(0)) {
                    throw JsArgumentException("RalderelCoreModule", method, event)
                }
                val visible = array.optBoolean(0, true)
                NativeUiVisibility.subject.onNext(visible)
            }

            "Error" -> {
                // This must be an array
                val payload = event as? JSONArray ?: throw JsArgumentException("RalderelCoreModule", method, event)
                // Only type and message are required here. Indexes 2 to 4 are optional extras.
                if (payload.length() < 2 || payload.isNull(0) || payload.isNull(1)) {
                    throw JsArgumentException("RalderelCoreModule", method, event)
                }
                val errorTypeString = FingerprintAuthListener.stringAt(payload, 0)
                val errorMessage = FingerprintAuthListener.stringAt(payload, 1)
                val webviewCallbackId = FingerprintAuthListener.stringAt(payload, 2)
                val webViewStackTrace = FingerprintAuthListener.stringAt(payload, 3)
                val requestId = FingerprintAuthListener.stringAt(payload, 4)
                val errorType = try {
                    // valueOf is case-sensitive and needs an exact constant name. Any other string
                    // maps to INTERNAL.
                    ErrorType.valueOf(errorTypeString!!)
                } catch (e: IllegalArgumentException) {
                    // Unknown error type: fall back to INTERNAL
                    SdkLog.debug("c", "Unknown error type. Falling back to INTERNAL.")
                    ErrorType.INTERNAL
                }
                // The error is routed to the page's callback only when an id was supplied. A
                // failure while doing so is reported separately, and handling of the original
                // error continues below.
                if (webviewCallbackId != null) {
                    try {
                        webViewController.layoutHelper.completePendingCall(webviewCallbackId, errorType, errorMessage, webViewStackTrace, requestId)
                    } catch (e: JsCallException) {
                        // something went wrong while reporting, go on with reporting the original error
                        reportError(webviewCallbackId, e)
                    }
                }
                // Every category except EXECUTION also calls webViewController.i(3). All categories reach
                // WebViewController.postEvent.
                if ((errorType != ErrorType.EXECUTION)) {
                    webViewController.i(3)
                }
                WebViewController.postEvent(errorType, errorMessage)
            }

            "NotificationEvent" -> {
                val notification = event as? JSONObject ?: throw JsArgumentException("RalderelCoreModule", method, event)
                Gson().fromJson(notification.toString(), PushNotification::class.java)
                throw ClassCastException()
            }

            "updateActiveConversationAvatar" -> {
                // A null event leaves the current avatar untouched. Otherwise five strings are
                // read and passed to ParticipantInfo in the order 1, 3, 4, 2, 5.
                val conversationInfo = if (event == null) {
                    null
                } else {
                    val array = event as? JSONArray ?: throw JsArgumentException("RalderelCoreModule", method, event)
                    val first = array.getString(0)
                    val second = array.getString(1)
                    val third = array.getString(2)
                    val fourth = array.getString(3)
                    val fifth = array.getString(4)
                    ParticipantInfo(first, third, fourth, second, fifth)
                }
                val conversationView = client.conversationView!!
                if (conversationInfo != null) {
                    conversationView.infoState.value = conversationInfo
                }
            }

            "personActivity" -> {
                // The event must arrive boxed as a Long. An Integer value fails this cast and
                // throws.
                val timestamp = event as? Long ?: throw JsArgumentException("RalderelCoreModule", method, event)
                client.startSignal.onNext(timestamp)
            }

            "unreadMessagesCountChanged" -> {
                val currentUnreadMessagesCount = event as? Int ?: throw JsArgumentException("RalderelCoreModule", method, event)
                // A repeated count is dropped, so subscribers see each change only once.
                if ((currentUnreadMessagesCount == unreadMessagesCount)) {
                    return
                }
                unreadMessagesCount = currentUnreadMessagesCount
                client.unreadMessagesCountSubject.onNext(currentUnreadMessagesCount)
                // Reaching zero also notifies the unread reset target, but only when one is set.
                if (currentUnreadMessagesCount == 0 && client.cache.f() != null) {
                    Optional.ofNullable(client.cache.f())
                        .ifPresent(DispatchingConsumer(currentUnreadMessagesCount, 1))
                }
            }

            "sendFloatingElementInfo" -> {
                // A null event is ignored without error.
                if (event != null) {
                    try {
                        val payload = event as? JSONArray ?: throw JsArgumentException("RalderelCoreModule", method, event)
                        val elementsArray = payload.getJSONArray(0)
                        if ((elementsArray == null) || (payload.get(0) !is JSONArray)) {
                            throw JsArgumentException("RalderelCoreModule", method, event)
                        }
                        // Visibility is published as true exactly when the element array is empty.
                        val isEmpty = elementsArray.length() == 0
                        NativeUiVisibility.subject.onNext(isEmpty)
                        val elementList = buildList {
                            for (i in 0 until elementsArray.length()) {
                                add(FloatingElementInfo.fromJson(elementsArray.getJSONObject(i)))
                            }
                        }
                        return
                    } catch (e: JSONException) {
                        throw JsArgumentException("RalderelCoreModule", method, event)
                    }
                }
            }
            "conversationsChange" -> {
                val conversations = event as? JSONArray
                    ?: throw JsArgumentException("RalderelCoreModule", method, event)
                val conversationStubs = ArrayList<Any>()
                val mapper = ConversationStubMapper(conversationStubs)
                for (i in 0 until conversations.length()) {
                    conversations.opt(i)?.let { conversation ->
                        mapper(conversation as JSONObject)
                        throw NullPointerException()
                    }
                }
                client.resetSubject.onNext(conversationStubs)
            }

            else -> {
                throw JsArgumentException("RalderelCoreModule", method)
            }
        }
    }
}
