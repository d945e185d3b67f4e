package com.ralderel.sdk.core.internal.webview

/**
 * The tag set on the SDK's own web view, so the screenshot code draws it by hand. It is the
 * web view's UI state while it is attached (RalderelWebView reads its tag as one).
 */
class WebViewMarker private constructor() : CustomUiState() {
    companion object {
        @JvmField
        val tag = WebViewMarker()
    }
}
