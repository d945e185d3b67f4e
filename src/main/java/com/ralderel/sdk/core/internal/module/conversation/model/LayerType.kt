package com.ralderel.sdk.core.internal.module.conversation.model

/** Kind of a conversation layer; names the app doesn't know read as UNKNOWN. */
enum class LayerType {
    MOBILE_COBROWSING,
    UNKNOWN,
}
