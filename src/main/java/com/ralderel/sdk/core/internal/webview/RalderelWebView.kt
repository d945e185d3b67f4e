/*
 * WebView subclass that carries a modal handler, a detach callback and two RxJava subjects. One
 * subject holds the latest drawn Bitmap. The other holds the UI state, which starts at
 * DefaultUiState. When the view attaches to a window, a WebViewUIState stored in its tag is pushed
 * as the new UI state.
 */
package com.ralderel.sdk.core.internal.webview

import android.app.Application
import android.graphics.Bitmap
import android.webkit.WebView
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import io.reactivex.rxjava3.subjects.BehaviorSubject
import overlay.OverlayViewHolder

class RalderelWebView(
    context: Application,

    ralderelModalViewHandler: OverlayViewHolder,

    onDetachFromModal: SwitchedAction,

) : WebView(context) {

    var ralderelModalViewHandler: OverlayViewHolder = ralderelModalViewHandler

    val onDetachFromModal: () -> Any? = onDetachFromModal

    val drawCacheSubject = BehaviorSubject.create<Bitmap>()

    /**
     * This exposes the subject itself typed as Observable, so a caller that casts it could emit
     * into it.
     */
    val latestDrawCache: io.reactivex.rxjava3.core.Observable<Bitmap> = drawCacheSubject

    /**
     * This is read once at construction, when the subject is still empty, so it starts null and
     * does not follow later emissions.
     */
    var latestDrawCacheValue: Bitmap? = drawCacheSubject.value

    private val uiStateSubject = BehaviorSubject.createDefault<WebViewUIState>(DefaultUiState)

    /**
     * Hiding the subject stops subscribers from casting it back and pushing states.
     */
    val onUiStateChanged: io.reactivex.rxjava3.core.Observable<WebViewUIState> = ObservableHide(uiStateSubject)

    /**
     * The fallback covers the case where the subject has no value, such as after it terminates.
     */
    val uiState get(): WebViewUIState = uiStateSubject.value ?: DefaultUiState

    var modalEnabled = false
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If tag is null or not a WebViewUIState, the current UI state is kept.
        when (val marker = this.tag as? WebViewUIState) {
            is DefaultUiState -> {
                marker.toString()
                uiStateSubject.onNext(marker) // update the UI
            }
            is CustomUiState -> {
                uiStateSubject.onNext(marker)
            }
            else -> {} // do nothing
        }
    }

    /**
     * Detaching emits nothing, so the last UI state stays in place for the next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
