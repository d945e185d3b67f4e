package com.ralderel.sdk.core.internal.webview

/** The state of a web view shown full screen in its own window (the modal). */
class B_2 private constructor() : CustomUiState() {
    companion object {
        @JvmField
        val a = B_2()
    }
}
