package com.ralderel.sdk.core.internal.webview

/** The state of a web view shown inside the activity's window: a screenshot copies it from the window. */
class InWindowUiState private constructor() : CustomUiState() {
    companion object {
        @JvmField
        val instance = InWindowUiState()
    }
}
