package com.ralderel.sdk.core.internal.webview

/** What a back press does in the chat web view: load a target URL, go back, or nothing is left. */
enum class NavigationAction {
    NAVIGATE_TO,
    NAVIGATE_BACK,
    NAVIGATE_STACK_EMPTY,
}
