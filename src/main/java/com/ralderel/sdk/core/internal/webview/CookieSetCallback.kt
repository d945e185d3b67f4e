package com.ralderel.sdk.core.internal.webview

import android.webkit.ValueCallback
import com.ralderel.sdk.core.internal.utils.Logger

/** Told by the cookie manager whether [cookie] was set for [url]; a refused cookie is logged. */
class CookieSetCallback(
    private val controller: WebViewController,
    private val url: String,
    private val cookie: String,
) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean) {
        if (!value) {
            Logger.logError(WebViewController::class.java.simpleName, "Cookie not set for $url: $cookie")
        }
    }
}
