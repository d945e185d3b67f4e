package com.ralderel.sdk.core.internal.utils

/**
 * A value passed along the SDK's streams: Some carries its content, Failure carries none.
 * SwitchHandler's filters pick them apart.
 */
sealed class Holder(val value: Any?)

class Some(val content: Any) : Holder(content)

class Failure(val error: Throwable) : Holder(null)
