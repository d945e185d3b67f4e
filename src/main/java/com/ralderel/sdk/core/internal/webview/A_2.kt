package com.ralderel.sdk.core.internal.webview

/** The state of a web view shown inside the activity's window: a screenshot copies it from the window. */
class A_2 private constructor() : CustomUiState() {
    companion object {
        @JvmField
        val a = A_2()
    }
}
