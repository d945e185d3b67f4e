package com.ralderel.sdk.core.internal.webview

/** Log tags of the chat web view. */
object LogTags {
    const val TAG = "WebViewController"

    /** Messages the page writes to its console. */
    const val CONSOLE_TAG = "WebViewConsole"

    @JvmField
    val defaultTag = TAG

    @JvmField
    val workerTag = "ServiceWorker"
}
