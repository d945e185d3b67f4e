package com.ralderel.sdk.core.internal.webview

/** Published to the application state listeners when the web view controller is torn down. */
class DeInitEvent
