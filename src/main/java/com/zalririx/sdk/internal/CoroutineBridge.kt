package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the SDK's suspend calls on its scope and hands each result to a plain callback.
 */
internal class CoroutineBridge(val scope: CoroutineScope) {
    fun <T> execute(call: suspend () -> T, callback: (T) -> Unit) {
        scope.launch { callback(call()) }
    }
}
