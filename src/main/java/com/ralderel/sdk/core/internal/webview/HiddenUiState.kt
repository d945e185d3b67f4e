package com.ralderel.sdk.core.internal.webview

/** The state of a web view that is not shown: a screenshot skips it. */
class HiddenUiState private constructor() : CustomUiState() {
    companion object {
        @JvmField
        val instance = HiddenUiState()
    }
}
