package com.ralderel.sdk.core.internal.module.conversation

/** Told why the conversation overview could not be opened: the reason (an enum of the SDK) and its message. */
interface i {
    fun c(error: Enum<*>, message: String?)
}
