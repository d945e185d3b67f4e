/*
 * Acts as an RxJava Consumer, Function and Predicate over the shared host controller, reading and
 * writing its webView, activity, stateSubject, tokenSubject and initialized fields. As a Consumer
 * it forwards bitmaps, attaches or shows and hides the web view in the SDK container, answers back
 * presses, reacts to service worker events, and runs scripts or starts the worker depending on
 * controller state. As a Function it builds a filtered UI-state stream or a capture Maybe, and as
 * a Predicate it checks the store flag or the UI state. Most branches dereference host.webView
 * with !!, so they need the web view to exist first.
 */
package com.ralderel.sdk.core.internal.webview

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.functions.Function1
import app.callbacks3.MultiCallback
import com.ralderel.sdk.core.internal.utils.Logger2
import errors.ErrorType
import state.ControllerState
import scripts.WebViewScript
import worker.WorkerEvent
import com.ralderel.sdk.core.internal.webview.ControllerTask
import java.util.Optional

/**
 * Callback used by the reactive pipelines of [WebViewController]; [kind] selects the behaviour.
 */
class WebViewCallback(
    @JvmField val host: WebViewController,
    @JvmField val kind: Int
) : io.reactivex.rxjava3.functions.Predicate<Any>, io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            3 -> { // forwards a captured bitmap to the web view
                val marker = t as Bitmap
                host.webView!!.drawCacheSubject.onNext(marker)
            }
            5 -> {
                // The activity is stored before attachWebView runs, so it is already set during
                // that call.
                host.activity = t as Activity
                host.attachWebView()
            }
            6 -> { // shows or hides the web view
                if (t as Boolean) {
                    // Locking on host makes the empty-container check and addView one step, so two
                    // show events cannot both add the web view.
                    synchronized(host) {
                        // The web view is added only to an empty container; if a view is already
                        // there, the block is skipped and the web view is just resumed and focused
                        // below.
                        if (host.sdk.layerView.ralderelContainer
                                .childCount <= 0
                        ) {
                            host.deInit()
                            host.webView!!.tag = WebViewMarker.tag
                            // -1 for both sizes is ViewGroup.LayoutParams.MATCH_PARENT, so the web
                            // view fills the container.
                            host.sdk.layerView.ralderelContainer
                                .addView(
                                    host.webView!!,
                                    ViewGroup.LayoutParams(
                                        -1,
                                        -1
                                    )
                                )
                            // initialized makes notifyWebViewAttached(false) fire on the first
                            // attach only, not on each later show.
                            if (!host.initialized) {
                                host.sdk.notifyWebViewAttached(false)
                                host.initialized = true
                            }
                        }
                    }
                    host.setJsDocumentHidden(false)
                    host.webView!!.onResume()
                    host.webView!!.requestFocus()
                } else {
                    host.setJsDocumentHidden(true)
                    host.attachWebView()
                }
            }
            // The callback receives the inverse of handleBackPress: true when the host did not
            // handle the press.
            7 -> {
                (t as Function1<Boolean, Unit>).invoke(!host.handleBackPress())
            }
            8 -> { // service worker events
                val marker = t as WorkerEvent
                // Branches follow WorkerEvent declaration order, since its ordinal is matched
                // against 0 to 4.
                when (marker.ordinal) {
                    0 -> {
                        host.webView!!.post(ControllerTask(host, 4))
                    }
                    1 -> {
                        val tokenSubject = host.tokenSubject
                        // Without a published token, nothing is sent to the worker.
                        if (tokenSubject.hasValue()) {
                            // trigger token transfer
                            val token: String = tokenSubject.value as String
                            // Backslashes are escaped first so the ones added for quotes and line
                            // breaks are not doubled; e.g. a'b becomes a\'b inside the
                            // single-quoted JS string.
                            val escapedToken = token.replace("\\", "\\\\").replace("'", "\\'")
                                .replace("\n", "\\n").replace("\r", "\\r")
                            val setAccessTokenScript = """
                navigator.serviceWorker.ready.then(worker => {
                         worker.active.postMessage({type: 'set-auth-token', token: '$escapedToken', commit: 'true' }, [initalMessageChannel.port2]);
                     });
                """
                            host.webView!!.post(WebViewScript(host.webView!!, setAccessTokenScript, { null }, 1))
                        }
                    }
                    2 -> {
                        Logger2.log(LogTags.TAG, "Failed to register service worker.")
                        host.stateSubject.onNext(ControllerState.Inactive)
                        WebViewController.postEvent(
                            ErrorType.AUTHORIZATION,
                            "\u0421onfig contains auth token but service worker is not available"
                        )
                    }
                    3 -> {
                        // Reactivates only when a pending subject exists and the controller is
                        // Inactive; in any other state the event is ignored.
                        if ((host.pendingSubject != null) && host.stateSubject.value == ControllerState.Inactive) {
                            host.stateSubject.onNext(ControllerState.Active)
                        }
                    }
                    4 -> {
                        Logger2.log(LogTags.TAG, "Service worker has encontered an error.")
                        WebViewController.postEvent(ErrorType.INTERNAL, "Service worker has encontered an error.")
                    }
                }
            }
            9 -> { // runs a script once the controller is active
                val script = t as String
                // The state is compared by enum name, so the script runs only in Active or Working
                // and is dropped otherwise.
                val state: String = (host.stateSubject.value as ControllerState).name
                if (state == "Active" || state == "Working") {
                    host.webView!!.post(WebViewScript(host.webView!!, script, { null }, 0))
                }
            }
            else -> {
                val state = t as ControllerState
                // For any other kind, workerStarted is set before ControllerTask 2 is posted, and
                // the state then moves to Working.
                host.workerStarted = true
                host.webView!!.post(ControllerTask(host, 2))
                host.stateSubject.onNext(ControllerState.Working)
            }
        }
    }

    override fun apply(t: Any): Any = when (kind) {
        // Kind 1 ignores the Optional and returns the web view's UI-state stream, kept to
        // WebViewMarker values and then to those passing the kind 0 predicate, which is while the
        // store flag is false.
        1 -> {
            val state = t as Optional<*>
            val onUiStateChanged = host.webView!!.onUiStateChanged
            val subfilter = io.reactivex.rxjava3.internal.operators.observable.ObservableFilter(
                onUiStateChanged,
                io.reactivex.rxjava3.functions.Predicate<WebViewUIState> { it is WebViewMarker },
            )
            val webViewCallback = WebViewCallback(
                host,
                0
            )
            io.reactivex.rxjava3.internal.operators.observable.ObservableFilter(subfilter, webViewCallback)
        }
        else -> {
            val marker = t as WebViewMarker
            val webView: View = host.webView!!
            val activity = host.activity
            // only a visible web view is captured
            val source = if (webView.visibility == View.VISIBLE) {
                io.reactivex.rxjava3.core.Maybe.create(MultiCallback(10, webView, activity))
            } else {
                io.reactivex.rxjava3.core.Maybe.empty<Any>()
            }
            // onErrorComplete turns a failed capture into an empty completion, so downstream sees
            // no error.
            source.onErrorComplete()
        }
    }

    override fun test(t: Any): Boolean = when (kind) {
        // Kind 0 passes while the store flag is false; the marker is only cast.
        0 -> {
            val marker = (t as WebViewMarker)
            !(host.store.flagSubject.value as Boolean)
        }
        else -> {
            // Other kinds pass when the web view's uiState differs from DefaultUiState; the
            // activity is only cast.
            val state = t as Activity
            host.webView!!.uiState != DefaultUiState
        }
    }
}
