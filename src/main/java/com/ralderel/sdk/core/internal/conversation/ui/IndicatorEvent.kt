package com.ralderel.sdk.core.internal.conversation.ui

/** What the mobile indicator reports on its event stream: a tap on the indicator. */
enum class IndicatorEvent {
    Click,
}
