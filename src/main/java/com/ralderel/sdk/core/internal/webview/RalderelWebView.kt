package com.ralderel.sdk.core.internal.webview

import android.app.Application
import android.graphics.Bitmap
import android.webkit.WebView
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import io.reactivex.rxjava3.internal.operators.observable.k_2
import io.reactivex.rxjava3.subjects.b_2
import modal.DefaultModalViewHandler
import modal.ModalViewHandler

internal class RalderelWebView(
    context: Application,

    ralderelModalViewHandler: DefaultModalViewHandler,

    onDetachFromModal: SwitchedAction,

) : WebView(context) {

    var ralderelModalViewHandler: ModalViewHandler = ralderelModalViewHandler

    val onDetachFromModal: () -> Unit = onDetachFromModal

    private val drawCacheSubject = b_2.o<Bitmap>()

    val latestDrawCache: O4.d_2<Bitmap> = drawCacheSubject

    /**
     * Read once at construction; later draw cache emissions don't update this field.
     */
    var latestDrawCacheValue: Bitmap? = drawCacheSubject.q()

    private val uiStateSubject = b_2.p<WebViewUIState>(DefaultUiState)

    val onUiStateChanged: O4.d_2<WebViewUIState> = k_2(uiStateSubject, 1)

    /**
     * Falls back to DefaultUiState when the subject holds no value.
     */
    val uiState get(): WebViewUIState = uiStateSubject.q() ?: DefaultUiState

    var modalEnabled = false
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast throws if tag is null or not a WebViewUIState, so the tag must be set before
        // the view is attached.
        when (val marker = this.tag as WebViewUIState) {
            is DefaultUiState -> {
                marker.toString()
                uiStateSubject.d(marker) // update the UI
            }
            is CustomUiState -> {
                uiStateSubject.d(marker)
            }
            else -> {} // do nothing
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
