package com.ralderel.sdk.core.internal.webview

/** How the chat web view is shown. The view carries its state as its tag. */
abstract class WebViewUIState

/** The state a web view starts in and falls back to. */
object DefaultUiState : WebViewUIState()

/** A state the host app chose instead of the default one. */
open class CustomUiState : WebViewUIState()
