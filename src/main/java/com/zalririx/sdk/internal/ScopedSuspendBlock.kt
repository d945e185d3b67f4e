package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.CoroutineBridge
import kotlinx.coroutines.withContext

internal class ScopedSuspendBlock(
    private val block: suspend () -> Any?,
    private val owner: CoroutineBridge,
    private val callback: (Any?) -> Unit
) {
    /**
     * The block runs in the caller's context; only the callback moves to the main dispatcher.
     */
    suspend operator fun invoke() {
        val result = block()
        // The result is handed to the callback on the main dispatcher
        withContext(owner.dispatchers.main) { callback(result) }
    }
}
