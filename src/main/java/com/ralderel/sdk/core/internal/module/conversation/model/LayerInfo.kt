package com.ralderel.sdk.core.internal.module.conversation.model

/** A layer of the open conversation (for example mobile co-browsing) from "layersChanged". */
class LayerInfo(
    @JvmField val id: String,
    @JvmField val type: LayerType,
    @JvmField val state: LayerState,
    @JvmField val ownerId: String?,
    @JvmField val myLayer: Boolean,
    @JvmField val displayed: Boolean,
    @JvmField val switchAllowed: Boolean,
)
