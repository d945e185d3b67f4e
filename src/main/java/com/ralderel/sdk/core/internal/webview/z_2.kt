package com.ralderel.sdk.core.internal.webview

/** The state of a web view that is not shown: a screenshot skips it. */
class z_2 private constructor() : CustomUiState() {
    companion object {
        @JvmField
        val a = z_2()
    }
}
