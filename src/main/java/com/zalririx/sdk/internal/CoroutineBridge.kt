package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the SDK's suspend calls on its scope and hands each result to a plain callback
 * (ScopedSuspendBlock hands it over on [dispatchers]' main dispatcher).
 */
internal class CoroutineBridge(
    val scope: CoroutineScope,
    val dispatchers: DispatcherProvider = DispatcherProvider()
) {
    fun <T> execute(call: suspend () -> T, callback: (T) -> Unit) {
        scope.launch { callback(call()) }
    }
}
