package com.ralderel.sdk.core.internal.utils

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * Run a [block] with a [timeoutMillis].
 * If the [block] times out the [onTimeout] will be called.
 */
suspend fun <T> runWithTimeout(
    timeoutMillis: Long,
    onTimeout: () -> Unit,
    result: Ref.ObjectRef<T?>,
    block: () -> T,
) {
    try {
        // A non-positive timeout expires at once, so block never runs and onTimeout is called.
        withTimeout(timeMillis = timeoutMillis) {
            executeBlockForResult(result, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Only timeouts are caught; other exceptions from block reach the caller.
        onTimeout()
    }
}
