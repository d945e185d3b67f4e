package com.ralderel.sdk.core.internal.module.conversation.model

/** State of a conversation layer as the web page reports it; unknown names read as INITIAL. */
enum class LayerState {
    INITIAL,
    ACTIVATING,
    ACTIVE,
}
