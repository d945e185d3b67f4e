package com.ralderel.sdk.core.internal.webview

/** The state of a web view shown full screen in its own window (the modal). */
class ModalUiState private constructor() : CustomUiState() {
    companion object {
        @JvmField
        val instance = ModalUiState()
    }
}
