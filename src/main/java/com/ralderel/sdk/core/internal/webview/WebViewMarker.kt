package com.ralderel.sdk.core.internal.webview

/**
 * The tag set on the SDK's own web view, so the screenshot code draws it by hand.
 */
class WebViewMarker private constructor() {
    companion object {
        @JvmField
        val tag = WebViewMarker()
    }
}
